/*
 * Common Fabric entry point that runs the block registry setup, then the block entity types, then
 * networking, in that order, and then logs one startup line.
 */
package com.norsalin;

import com.norsalin.network.NorsaLinNetworking;
import com.norsalin.registry.ModBlockEntities;
import com.norsalin.registry.ModBlocks;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NorsaLinMod implements ModInitializer {
    public static final String MOD_ID = "norsalin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModBlocks.initialize();
        ModBlockEntities.initialize();
        NorsaLinNetworking.initialize();
        LOGGER.info("Trade Board initialized for Minecraft 26.2 Fabric.");
    }
}
