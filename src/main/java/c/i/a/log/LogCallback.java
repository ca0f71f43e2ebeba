package c.i.a.log;

/**
 * Declares no members and adds no behaviour to implementers.
 */
public interface LogCallback {
}
