// Stand-in for Fabric API.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Chunks only; Fabric allows entities too.
 */
public interface AttachmentTarget {
  default <A> A getAttached(AttachmentType<A> type) { return ((LevelChunk) this).get(type); }
  default <A> void setAttached(AttachmentType<A> type, A value) { ((LevelChunk) this).set(type, value); }
}
