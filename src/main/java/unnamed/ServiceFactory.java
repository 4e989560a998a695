/*
 * Provider that builds a new ServiceImpl from the stored context and component graph each time
 * get() is called.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Provider2 {

	public final ComponentGraph graph;
	public final Context context;

	@Override
	public final Object get() {
		ComponentGraph graph = this.graph;
		Context context = this.context;
		// The registry is looked up by its class in graph.services and cast.
		return new ServiceImpl(context, graph.getClient(), (ServiceRegistry) graph.services.get(ServiceRegistry.class));
	}

	public ServiceFactory(ComponentGraph graph, Context context) {
		this.graph = graph;
		this.context = context;
	}
}
