/*
 * Holds the mod id and its logger, plus a helper that builds resource locations in that namespace,
 * as used for the exact-key payload type.
 */
package com.branevia.mindyourownblock;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MindYourOwnBlock {

  public static final String MOD_ID = "mind_your_own_block";

  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  private MindYourOwnBlock() {}

  public static void init() {
    LOGGER.info("Mind Your Own Block: ready");
  }

  public static ResourceLocation id(String path) {
    return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
  }
}
