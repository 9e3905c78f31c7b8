// Stand-in for Jade's host side (plug-in loading and entity tooltips), written for the stand-ins (not the library's own code).
package snownee.jade.standin;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;

// Finds the @WailaPlugin classes among the given classes, constructs each (public no-argument
// constructor) and calls register(), then registerClient() on a client. It keeps what the plug-ins
// registered and builds the tooltip of an entity from it: the component providers registered for
// a class the entity is an instance of, in registration order.
public class JadeHost {
    private static final IPluginConfig CONFIG = new IPluginConfig() {
    };

    private final boolean client;
    private final List<IWailaPlugin> plugins = new ArrayList<>();
    private final List<Registration> entityComponents = new ArrayList<>();
    private final List<Registration> entityIcons = new ArrayList<>();

    public JadeHost(boolean client) {
        this.client = client;
    }

    public void loadPlugins(Collection<Class<?>> classes) {
        IWailaCommonRegistration common = new IWailaCommonRegistration() {
        };
        IWailaClientRegistration clientRegistration = new IWailaClientRegistration() {
            public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
                entityComponents.add(new Registration(provider, entityClass));
            }

            public void registerEntityIcon(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
                entityIcons.add(new Registration(provider, entityClass));
            }
        };
        for (Class<?> c : classes) {
            WailaPlugin annotation = c.getAnnotation(WailaPlugin.class);
            if (annotation == null)
                continue;
            if (!IWailaPlugin.class.isAssignableFrom(c))
                throw new IllegalStateException("@WailaPlugin class " + c.getName() + " is not an IWailaPlugin");
            if (!annotation.value().isEmpty() && !ModList.get().isLoaded(annotation.value()))
                continue;
            IWailaPlugin plugin;
            try {
                Constructor<?> ctor = c.getConstructor();
                plugin = (IWailaPlugin) ctor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct Jade plug-in " + c.getName(), e);
            }
            plugins.add(plugin);
            plugin.register(common);
            if (client)
                plugin.registerClient(clientRegistration);
        }
    }

    // The tooltip lines the registered providers give for this entity.
    public List<List<IElement>> tooltipOf(Entity entity) {
        List<List<IElement>> lines = new ArrayList<>();
        ITooltip tooltip = new ITooltip() {
            public void add(IElement element) {
                lines.add(List.of(element));
            }

            public void add(List<IElement> elements) {
                lines.add(List.copyOf(elements));
            }
        };
        EntityAccessor accessor = () -> entity;
        for (Registration r : entityComponents) {
            if (r.entityClass().isInstance(entity))
                r.provider().appendTooltip(tooltip, accessor, CONFIG);
        }
        return lines;
    }

    // The icon of this entity's tooltip: each icon provider in turn may replace it; null if none gives one.
    public IElement iconOf(Entity entity) {
        EntityAccessor accessor = () -> entity;
        IElement icon = null;
        for (Registration r : entityIcons) {
            if (r.entityClass().isInstance(entity)) {
                IElement given = r.provider().getIcon(accessor, CONFIG, icon);
                if (given != null)
                    icon = given;
            }
        }
        return icon;
    }

    public List<IWailaPlugin> getPlugins() {
        return plugins;
    }

    public List<Registration> getEntityComponents() {
        return entityComponents;
    }

    public List<Registration> getEntityIcons() {
        return entityIcons;
    }

    public record Registration(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
    }
}
