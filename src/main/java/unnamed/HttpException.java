/*
 * Unchecked exception built from a Response, with the message "HTTP <code> <text>". A null
 * response throws "response == null".
 */
package unnamed;

import java.util.Objects;

public class HttpException extends RuntimeException {

    public final int code;

    public HttpException(Response<?> response) {
        super("HTTP " + Objects.requireNonNull(response, "response == null").a.q + " " + response.a.p);
        Request request = response.a;
        this.code = request.q;
        String message = request.p;
    }
}
