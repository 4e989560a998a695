/*
 * Encodes a ClientMetrics object by adding its four fields to an ObjectEncoderContext, each under
 * a FieldDescriptor built once in the static initializer. The descriptors carry protobuf tags 1 to
 * 4, and encode adds window, log source metrics, global metrics and app namespace in that tag
 * order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ObjectEncoder {
    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();
    public static final FieldDescriptor window;
    public static final FieldDescriptor logSourceMetrics;
    public static final FieldDescriptor globalMetrics;
    public static final FieldDescriptor appNamespace;

    static {
        // Each descriptor pairs the field name with a copied annotation map holding its
        // ProtobufTag, so reusing a number here would give two fields the same tag.
        HashMap hashMap = AnnotationMaps.of(ProtobufTag.class, new ProtobufTagImpl(1));
        window = new FieldDescriptor("window", MapCopies.copyOf(hashMap), null);
        HashMap hashMap2 = AnnotationMaps.of(ProtobufTag.class, new ProtobufTagImpl(2));
        logSourceMetrics = new FieldDescriptor("logSourceMetrics", MapCopies.copyOf(hashMap2), null);
        HashMap hashMap3 = AnnotationMaps.of(ProtobufTag.class, new ProtobufTagImpl(3));
        globalMetrics = new FieldDescriptor("globalMetrics", MapCopies.copyOf(hashMap3), null);
        HashMap hashMap4 = AnnotationMaps.of(ProtobufTag.class, new ProtobufTagImpl(4));
        appNamespace = new FieldDescriptor("appNamespace", MapCopies.copyOf(hashMap4), null);
    }

    @Override
    public void encode(Object o, Object o2) throws IOException {
        ClientMetrics clientMetrics = (ClientMetrics) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o2;
        objectEncoderContext.add(window, clientMetrics.window);
        objectEncoderContext.add(logSourceMetrics, clientMetrics.logSourceMetrics);
        objectEncoderContext.add(globalMetrics, clientMetrics.globalMetrics);
        objectEncoderContext.add(appNamespace, clientMetrics.appNamespace);

    }
}
