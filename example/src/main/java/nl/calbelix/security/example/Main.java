/*
 * Starts an embedded Jetty server with one servlet that sends every path to resources built by a
 * Guice injector. The injector combines the JWT REST module, using the example authenticator, with
 * the greeting resource.
 */
package nl.calbelix.security.example;

import com.google.inject.Guice;

import nl.calbelix.security.auth.rest.DefaultJwtAuthRestModule;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.gwizard.guiceeasy.GuiceeasyHttpServletDispatcher;

public class Main {

  public static void main(final String[] args) throws Exception {
    // The port comes from the first argument and defaults to 8080; join blocks until the server
    // stops.
    start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).join();
  }

  public static Server start(final int port) throws Exception {
    final ServletContextHandler context = new ServletContextHandler();
    context.addServlet(new ServletHolder(new GuiceeasyHttpServletDispatcher(Guice.createInjector(
        new DefaultJwtAuthRestModule(ExampleAuthenticator.class), binder -> binder.bind(GreetingResource.class)))),
        "/*");

    final Server server = new Server(port);
    server.setHandler(context);
    server.start();
    return server;
  }
}
