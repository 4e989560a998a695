/*
 * Wraps another il1 adapter: writes go straight to the delegate. Each read runs the delegate with
 * the reader's r flag set to true, and the finally block restores the previous flag even when the
 * delegate throws.
 */
package unnamed;

import java.io.IOException;

public final class FailOnUnknownAdapter extends il1<Object> {
  public final il1 delegate;

  public FailOnUnknownAdapter(il1 delegate) {
    this.delegate = delegate;
  }

  @Override
  public void c(am1 writer, Object value) throws IOException {
    delegate.c(writer, value);
  }

  @Override
  public Object a(ul1 reader) throws IOException {
    boolean previous = reader.r;
    reader.r = true;
    try {
      return delegate.a(reader);
    } finally {
      reader.r = previous;
    }
  }

  @Override
  public String toString() {
    return delegate + ".failOnUnknown()";
  }
}
