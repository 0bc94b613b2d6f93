/*
 * Connects the shared mod code to Fabric on the server side. A chunk attachment stores each
 * chunk's Locks, saved to disk with Locks.CODEC and synced to every client with
 * Locks.STREAM_CODEC, and the shared code reaches it only through the Platform.Chunks hooks. Held
 * packets from clients go to ExactMode.onHeld, and a player's disconnect goes to
 * ExactMode.onLeave.
 */
package com.branevia.mindyourownblock.fabric;

import com.branevia.mindyourownblock.ExactMode;
import com.branevia.mindyourownblock.Locks;
import com.branevia.mindyourownblock.MindYourOwnBlock;
import com.branevia.mindyourownblock.Platform;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentSyncPredicate;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.level.chunk.LevelChunk;

public class MindYourOwnBlockFabric implements ModInitializer {
	private static final AttachmentType<Locks> LOCKS = AttachmentRegistry.create(
			MindYourOwnBlock.id("locks"),
			builder -> builder.persistent(Locks.CODEC).syncWith(Locks.STREAM_CODEC, AttachmentSyncPredicate.all())
	);

	@Override
	public void onInitialize() {
		// The hooks are installed before MindYourOwnBlock.init() is called, so any chunk access
		// made during init already reaches the attachment.
		Platform.setChunks(new Platform.Chunks() {
			@Override
			public Locks locks(LevelChunk chunk) {
				// Fabric returns null for a chunk that has no attachment set.
				return chunk.getAttached(LOCKS);
			}

			@Override
			public void setLocks(LevelChunk chunk, Locks locks) {
				chunk.setAttached(LOCKS, locks);
			}
		});

		MindYourOwnBlock.init();

		// Fabric requires the payload type to be registered before a receiver for it.
		PayloadTypeRegistry.playC2S().register(ExactMode.Held.TYPE, ExactMode.Held.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(
				ExactMode.Held.TYPE,
				(payload, context) -> ExactMode.onHeld(context.player(), payload.held())
		);
		ServerPlayConnectionEvents.DISCONNECT.register(
				(handler, server) -> ExactMode.onLeave(handler.player)
		);
	}
}
