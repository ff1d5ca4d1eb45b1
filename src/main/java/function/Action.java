package function;

/** An action run with one value, such as an event's content. */
public interface Action<T> {
    void invoke(T value);
}
