/*
 * Holds the set of locked block positions for one chunk, packed as longs by BlockPos.asLong. The
 * codecs turn it into a list of longs for saving and for the network. with and without build a new
 * set and leave the current one unchanged, so callers must store the returned Locks.
 */
package com.branevia.mindyourownblock;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import io.netty.buffer.ByteBuf;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record Locks(LongSet positions) {

  /**
   * When a list is decoded, duplicates collapse into one entry and the list order is lost.
   */
  public static final Codec<Locks> CODEC =
      Codec.LONG.listOf().xmap(Locks::of, Locks::asList);

  public static final MapCodec<Locks> MAP_CODEC = CODEC.fieldOf("positions");

  public static final StreamCodec<ByteBuf, Locks> STREAM_CODEC =
      ByteBufCodecs.VAR_LONG.apply(ByteBufCodecs.list())
          .map(Locks::of, Locks::asList);

  public static Locks empty() {
    return new Locks(new LongOpenHashSet());
  }

  private static Locks of(List<Long> positions) {
    return new Locks(new LongOpenHashSet(positions));
  }

  /**
   * The order follows the hash set's iteration, so the encoded order is unspecified.
   */
  private List<Long> asList() {
    return new ArrayList<>(positions);
  }

  public boolean contains(BlockPos pos) {
    return positions.contains(pos.asLong());
  }

  public boolean isEmpty() {
    return positions.isEmpty();
  }

  public Locks with(BlockPos pos) {
    LongSet copy = new LongOpenHashSet(positions);
    copy.add(pos.asLong());
    return new Locks(copy);
  }

  public Locks without(BlockPos pos) {
    LongSet copy = new LongOpenHashSet(positions);
    copy.remove(pos.asLong());
    return new Locks(copy);
  }
}
