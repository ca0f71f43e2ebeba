package app.core;

@FunctionalInterface
public interface ValueCallback<T> {
}
