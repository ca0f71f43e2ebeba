/*
 * Contract for a unit of work that runs through a single no-argument execute call.
 */
package app.net.command.handler;

public interface Task {
    void execute();
}
