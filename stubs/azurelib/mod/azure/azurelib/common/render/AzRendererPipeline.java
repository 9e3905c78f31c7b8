// Stand-in for AzureLib: mod.azure.azurelib.common.render.AzRendererPipeline, written from the mod's calls (not AzureLib's code).
// One render of an animatable: load its model (once), set up the context, attach and run its animator, walk the model, then run the layers.
// Layers may ask for a re-render (reRender) with a changed render type, colour or light.
package mod.azure.azurelib.common.render;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mod.azure.azurelib.common.animation.AzAnimator;
import mod.azure.azurelib.common.animation.AzAnimatorAccessor;
import mod.azure.azurelib.common.model.AzBakedModel;
import mod.azure.azurelib.common.model.AzBone;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class AzRendererPipeline<K, T> {
    private final AzRendererConfig<K, T> config;
    private final Map<ResourceLocation, AzBakedModel> models = new HashMap<>();
    protected final AzLayerRenderer<K, T> layerRenderer;
    protected final AzModelRenderer<K, T> modelRenderer;
    protected final AzRendererPipelineContext<K, T> context;

    protected AzRendererPipeline(AzRendererConfig<K, T> config) {
        this.config = config;
        this.layerRenderer = new AzLayerRenderer<>(config::renderLayers);
        this.modelRenderer = createModelRenderer(layerRenderer);
        this.context = createContext();
    }

    protected abstract AzRendererPipelineContext<K, T> createContext();

    protected abstract AzModelRenderer<K, T> createModelRenderer(AzLayerRenderer<K, T> layerRenderer);

    public AzRendererConfig<K, T> config() {
        return config;
    }

    public void render(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType,
                       VertexConsumer vertexConsumer, float partialTick, int packedLight) {
        // The model is read from the class path on the first render of each model id and kept in
        // this pipeline's own map, unlike AzureLib, which takes baked models from the cache it
        // fills when resources are reloaded.
        AzBakedModel model = models.computeIfAbsent(config.modelLocation(animatable), AzRendererPipeline::loadModel);
        context.populate(animatable, model, bufferSource, packedLight, partialTick, poseStack, renderType, vertexConsumer);
        AzAnimator<K, T> animator = AzAnimatorAccessor.getOrNull(animatable);
        if (animator == null) {
            animator = config.createAnimator();
            if (animator != null) {
                AzAnimatorAccessor.setAnimator(animatable, animator);
            }
        }
        if (animator != null) {
            animator.context().boneCache().setActiveModel(model);
            animator.animate(animatable, partialTick);
        }
        poseStack.pushPose();
        preRender(context, false);
        scaleModelForRender(context, config.scaleWidth(), config.scaleHeight(), false);
        modelRenderer.render(context, false);
        layerRenderer.render(context);
        poseStack.popPose();
    }

    // The bone tree of the geo model file assets/<namespace>/<path> on the class path (bone names and
    // parents only; no cubes); an empty tree when there is no such file.
    private static AzBakedModel loadModel(ResourceLocation id) {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        try (InputStream in = AzRendererPipeline.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                return new AzBakedModel(List.of());
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray bones = root.getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones");
            Map<String, AzBone> byName = new HashMap<>();
            List<AzBone> topLevel = new ArrayList<>();
            // A parent is listed before its children.
            for (JsonElement element : bones) {
                JsonObject bone = element.getAsJsonObject();
                AzBone parent = bone.has("parent") ? byName.get(bone.get("parent").getAsString()) : null;
                AzBone made = new AzBone(parent, bone.get("name").getAsString());
                byName.put(made.getName(), made);
                if (parent == null) {
                    topLevel.add(made);
                }
            }
            return new AzBakedModel(topLevel);
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read geo model " + path, e);
        }
    }

    public void reRender(AzRendererPipelineContext<K, T> context) {
        context.poseStack().pushPose();
        preRender(context, true);
        modelRenderer.render(context, true);
        context.poseStack().popPose();
    }

    public void preRender(AzRendererPipelineContext<K, T> context, boolean isReRender) {
        if (!isReRender) {
            layerRenderer.preRender(context);
        }
    }

    protected void scaleModelForRender(AzRendererPipelineContext<K, T> context, float widthScale, float heightScale, boolean isReRender) {
        if (!isReRender && (widthScale != 1.0f || heightScale != 1.0f)) {
            context.poseStack().scale(widthScale, heightScale, widthScale);
        }
    }
}
