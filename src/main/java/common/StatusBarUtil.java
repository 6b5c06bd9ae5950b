package common;

public class StatusBarUtil {
}
