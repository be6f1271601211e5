// Stand-in for Minecraft's MultiBufferSource: one vertex buffer per RenderType, flushed per batch.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> pending = new LinkedHashMap<>();
        public final Map<RenderType, Integer> lastBatch = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            // Every type gets a QUADS buffer in NEW_ENTITY format here, whereas Minecraft uses the
            // mode and format the RenderType itself names.
            return pending.computeIfAbsent(type, t -> new BufferBuilder(VertexFormat.Mode.QUADS, DefaultVertexFormat.NEW_ENTITY));
        }

        public void endBatch() {
            lastBatch.clear();
            pending.forEach((type, b) -> {
                if (b.vertexCount() == 0) return;
                lastBatch.put(type, b.vertexCount());
                BufferUploader.drawWithShader(b.buildOrThrow());
            });
            pending.clear();
        }
    }
}
