/*
 * Contract for code that takes an incoming command message and returns a reply message.
 */
package app.net.command.handler;

import com.example.app.data.net.command.Message;

public interface MessageHandler {
    Message handle(Message inputCommand);
}
