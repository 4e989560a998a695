/*
 * Holds one SessionService reference, set once at construction.
 */
package unnamed;

public final class ServiceHolder {
   public final SessionService service;

   public ServiceHolder(SessionService service) {
      this.service = service;
   }
}
