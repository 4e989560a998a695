/*
 * Text output that can be written to, flushed and closed.
 */
package unnamed;

public interface MessageSink {

  void write(String s);

  void flush();

  void close();

}
