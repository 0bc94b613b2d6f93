/*
 * Hooks the mod into NeoForge on the common side: each chunk's locks live in a chunk attachment
 * that the rest of the mod reaches through Platform.Chunks, and the exact-key payload is
 * registered on the mod bus. A logout on the game bus hands the server player to
 * ExactMode.onLeave. The constructor sets the chunk accessor first, then registers the attachment,
 * then calls MindYourOwnBlock.init, and only then adds the listeners.
 */
package com.branevia.mindyourownblock.neoforge;

import com.branevia.mindyourownblock.ExactMode;
import com.branevia.mindyourownblock.Locks;
import com.branevia.mindyourownblock.MindYourOwnBlock;
import com.branevia.mindyourownblock.Platform;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** NeoForge side: the save data as an attachment and the key's payload on the mod bus, and the player-leave hook on the game bus. */
@Mod("mind_your_own_block")
public class MindYourOwnBlockNeoForge {

    /**
     * holds the attachment types under the mod's namespace; they exist only once this register is
     * added to the mod bus below.
     */
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "mind_your_own_block");

    /** carried with the chunk and synced to clients. */
    private static final Supplier<AttachmentType<Locks>> LOCKS = ATTACHMENTS.register(
            "locks",
            () -> AttachmentType.builder(Locks::empty)
                    // only written when there is something.
                    .serialize(Locks.CODEC, locks -> !locks.isEmpty())
                    .sync(Locks.STREAM_CODEC)
                    .build());

    public MindYourOwnBlockNeoForge(IEventBus modBus) {
        Platform.setChunks(new Platform.Chunks() {
            @Override
            public Locks locks(LevelChunk chunk) {
                // getExistingDataOrNull gives null instead of attaching a fresh empty Locks, so
                // reading a chunk never adds data to it.
                return chunk.getExistingDataOrNull(LOCKS.get());
            }

            @Override
            public void setLocks(LevelChunk chunk, Locks locks) {
                // null drops the attachment entirely, so a chunk with no locks carries nothing.
                if (locks == null) {
                    chunk.removeData(LOCKS.get());
                } else {
                    chunk.setData(LOCKS.get(), locks);
                }
            }
        });
        // without this, LOCKS.get() inside the accessor has no registered type to return.
        ATTACHMENTS.register(modBus);

        MindYourOwnBlock.init();

        modBus.addListener(MindYourOwnBlockNeoForge::payloads);
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
            // only a ServerPlayer is passed on, because ExactMode.onLeave takes one.
            if (event.getEntity() instanceof ServerPlayer player) {
                ExactMode.onLeave(player);
            }
        });
    }

    private static void payloads(RegisterPayloadHandlersEvent event) {
        // handlers run off the main thread, so enqueueWork defers onHeld onto it; the sender is
        // cast to ServerPlayer because the payload only travels client to server.
        event.registrar("1")
                .optional() // clients without the mod can still join.
                .playToServer(
                        ExactMode.Held.TYPE, ExactMode.Held.CODEC,
                        (held, context) -> context.enqueueWork(() -> ExactMode.onHeld((ServerPlayer) context.player(), held.held())));
    }
}
