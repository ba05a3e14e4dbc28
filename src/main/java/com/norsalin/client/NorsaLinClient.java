/*
 * Client entry point. It attaches the board renderer to the trade board entity type and listens
 * for the server's open request.
 */
package com.norsalin.client;

import com.norsalin.client.render.NorsaLinRenderer;
import com.norsalin.client.screen.NorsaLinScreen;
import com.norsalin.network.OpenNorsaLinPayload;
import com.norsalin.registry.ModBlockEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

public final class NorsaLinClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BlockEntityRenderers.register(ModBlockEntities.TRADE_BOARD, NorsaLinRenderer::new);

        ClientPlayNetworking.registerGlobalReceiver(
                OpenNorsaLinPayload.TYPE,
                (payload, context) -> context.client()
                        .execute(() -> context.client().gui.setScreen(new NorsaLinScreen(payload.pos())))
        );
    }
}
