package common;

public class RatingState {
}
