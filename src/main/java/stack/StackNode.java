package stack;

/**
 * A node of ResponseHandler's stack.
 */
public class StackNode {
    public StackNode next;
}
