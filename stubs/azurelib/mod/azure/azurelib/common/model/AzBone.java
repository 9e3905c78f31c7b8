// Stand-in for AzureLib: mod.azure.azurelib.common.model.AzBone, written from the mod's calls (not AzureLib's code):
// a named bone of a model with its child bones, rotation (radians) and hidden flag.
package mod.azure.azurelib.common.model;

import java.util.ArrayList;
import java.util.List;

public class AzBone {
    private final String name;
    private final List<AzBone> children = new ArrayList<>();
    private boolean hidden;
    private float rotX;
    private float rotY;

    public AzBone(AzBone parent, String name) {
        this.name = name;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public String getName() {
        return name;
    }

    public List<AzBone> getChildBones() {
        return children;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }
}
