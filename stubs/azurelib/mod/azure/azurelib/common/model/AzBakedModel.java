// Stand-in for AzureLib: mod.azure.azurelib.common.model.AzBakedModel, written from the mod's calls (not AzureLib's code): a model's bone tree.
package mod.azure.azurelib.common.model;

import java.util.List;
import java.util.Optional;

public class AzBakedModel {
    private final List<AzBone> topLevelBones;

    public AzBakedModel(List<AzBone> topLevelBones) {
        this.topLevelBones = List.copyOf(topLevelBones);
    }

    public List<AzBone> getTopLevelBones() {
        return topLevelBones;
    }

    public Optional<AzBone> getBone(String name) {
        return find(topLevelBones, name);
    }

    private static Optional<AzBone> find(List<AzBone> bones, String name) {
        for (AzBone bone : bones) {
            if (bone.getName().equals(name)) {
                return Optional.of(bone);
            }
            Optional<AzBone> child = find(bone.getChildBones(), name);
            if (child.isPresent()) {
                return child;
            }
        }
        return Optional.empty();
    }
}
