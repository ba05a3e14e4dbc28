// Stand-in for Minecraft's SubmitNodeCollector: records each submit and its pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public final class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext) {
        submitted.add(new Submitted(stack.getHoverName().getString() + " " + displayContext, new Matrix4f(poseStack.pose())));
    }

    /**
     * Ignores light, colours, shadow and display mode; keeps only the text and its translated
     * pose.
     */
    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
            Font.DisplayMode displayMode, int lightCoords, int color, int backgroundColor, int outlineColor) {
        submitted.add(new Submitted(text.text(), new Matrix4f(poseStack.pose()).translate(x, y, 0.0F)));
    }

    public record Submitted(String what, Matrix4f pose) { }
}
