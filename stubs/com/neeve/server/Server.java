// Stand-in for the com.neeve platform's server, which no registry serves. Its arguments are the
// app's main class and the message factory classes to register. It hosts the app in an engine,
// serves the bus on nv.bus.host (default localhost) and nv.bus.port (default 7100; 0 takes a free
// port), and runs the app's operator commands typed on standard input, one a line: the command's
// name, then its arguments by position.
package com.neeve.server;

import com.neeve.aep.AepEngine;
import com.neeve.cli.annotations.Argument;
import com.neeve.cli.annotations.Command;
import com.neeve.config.Config;
import com.neeve.sma.Frame;
import com.neeve.sma.MessageView;
import com.neeve.sma.MessageViewFactory;
import com.neeve.sma.MessageViewFactoryRegistry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

public final class Server {
    private final Object _app;
    private final AepEngine _engine;
    private final HashMap<String, Method> _commands = new HashMap<String, Method>();
    private Thread _listener;

    public Server(Object app, MessageViewFactory... factories) throws ReflectiveOperationException {
        for (MessageViewFactory factory : factories) {
            MessageViewFactoryRegistry.getInstance().registerMessageViewFactory(factory);
        }
        _app = app;
        _engine = new AepEngine(app);
        for (Method method : app.getClass().getMethods()) {
            final Command command = method.getAnnotation(Command.class);
            if (command != null) {
                _commands.put(command.name(), method);
            }
        }
    }

    /**
     * Starts serving the bus and returns the port it listens on.
     */
    public int listen() throws IOException {
        final ServerSocket serverSocket = new ServerSocket(Config.getValue("nv.bus.port", 7100),
                                                           50,
                                                           InetAddress.getByName(Config.getValue("nv.bus.host", "localhost")));
        _listener = new Thread(() -> {
            try {
                while (true) {
                    final Socket socket = serverSocket.accept();
                    final Thread connection = new Thread(() -> serve(socket));
                    connection.setDaemon(true);
                    connection.start();
                }
            } catch (IOException e) {
                System.out.println("ERROR: bus closed: " + e.getMessage());
            }
        });
        _listener.setDaemon(true);
        _listener.start();
        return serverSocket.getLocalPort();
    }

    private void serve(Socket socket) {
        try (socket) {
            final DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            final DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            while (true) {
                final Frame request = Frame.readFrom(in);
                try {
                    final MessageView reply = _engine.injectRequestAndWaitForReply(request.message(), 0);
                    if (reply != null) {
                        new Frame(request.requestId(), reply).writeTo(out);
                    }
                } catch (RuntimeException e) {
                    System.out.println("ERROR: " + request.message().getClass().getSimpleName() + " failed: " + e);
                }
            }
        } catch (EOFException e) {
            // the client has gone
        } catch (IOException | RuntimeException e) {
            System.out.println("ERROR: connection dropped: " + e);
        }
    }

    /**
     * Runs one command line and returns what the command returned, or the error.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String execute(String line) {
        final String[] words = line.trim().split("\\s+");
        final Method command = _commands.get(words[0]);
        if (command == null) {
            return "ERROR: unknown command '" + words[0] + "'";
        }
        try {
            final Parameter[] parameters = command.getParameters();
            final Object[] arguments = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                final Argument argument = parameters[i].getAnnotation(Argument.class);
                final String word = argument.position() < words.length ? words[argument.position()] : argument.defaultValue();
                if (word.isEmpty()) {
                    throw new IllegalArgumentException("missing argument '" + argument.name() + "'");
                }
                final Class type = parameters[i].getType();
                arguments[i] = type.isEnum() ? Enum.valueOf(type, word) : word;
            }
            // the app's commands and handlers share its fields, so they take turns
            synchronized (_engine) {
                return String.valueOf(command.invoke(_app, arguments));
            }
        } catch (Exception e) {
            final Throwable error = e instanceof InvocationTargetException ? e.getCause() : e;
            return "ERROR: " + (error.getMessage() != null ? error.getMessage() : error.toString());
        }
    }

    public static void main(String[] args) throws Exception {
        Config.initializeEnvironment();
        final MessageViewFactory[] factories = new MessageViewFactory[args.length - 1];
        for (int i = 1; i < args.length; i++) {
            factories[i - 1] = (MessageViewFactory)Class.forName(args[i]).getDeclaredConstructor().newInstance();
        }
        final Server server = new Server(Class.forName(args[0]).getDeclaredConstructor().newInstance(), factories);
        System.out.println("Listening on port " + server.listen());
        final BufferedReader commands = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = commands.readLine()) != null;) {
            if (!line.isBlank()) {
                System.out.println(server.execute(line));
            }
        }
        // standard input has ended; the service goes on serving the bus
        server._listener.join();
    }
}
