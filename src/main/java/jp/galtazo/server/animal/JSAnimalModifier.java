/*
 * Describes a data-driven change to one registered animal: extra supported genes, genes whose
 * cosmetic variant gets a gender override, and added herd, hunt and scared-off entries. An
 * instance is built either from a JSON object by fromJson or from a network buffer by decode, and
 * encode writes the same six values back out. tryApply looks the animal up through JSAnimals and
 * adds everything to its genetic and social-group properties, and wipe removes it again. The genes
 * that actually resolved are remembered in the instance between the two calls, so wipe must be
 * called on the same object that ran tryApply.
 */
package jp.galtazo.server.animal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.galtazo.JSConstants;
import jp.galtazo.server.animal.animals.obj.JSAnimal;
import jp.galtazo.server.animal.animals.obj.attributes.JSSocialGroupProperties;
import jp.galtazo.server.generic.gene.JSGene;
import jp.galtazo.server.generic.gene.JSGenetics;
import jp.galtazo.server.generic.gene.obj.JSCosmeticGene;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class JSAnimalModifier {

    private String target() {
        return target;
    }

    private String[] herd_targets() {
        return herd_targets;
    }

    private String[] hunt_targets() {
        return hunt_targets;
    }

    private String[] scared_off() {
        return scared_off;
    }

    private String[] add_genes() {
        return add_genes;
    }

    private String[] gendered_genes() {
        return gendered_genes;
    }

    public JSAnimalModifier(String target, String[] add_genes, String[] gendered_genes, String[] herd_targets, String[] hunt_targets, String[] scared_off) {
        this.target = target;
        this.add_genes = add_genes;
        this.gendered_genes = gendered_genes;
        this.herd_targets = herd_targets;
        this.hunt_targets = hunt_targets;
        this.scared_off = scared_off;
    }

    /**
     * The object must contain an "animal" entry; each of the other five lists is optional and
     * becomes an empty array when its key is absent. Each list is gathered into a HashSet, so
     * duplicate names collapse to one and the array order does not follow the JSON order. Note the
     * JSON key "gendered_variants" feeds the gendered_genes field.
     */
    public static JSAnimalModifier fromJson(JsonObject object) {

        JsonElement target = object.get("animal");
        Set<String> strings = new HashSet<>();
        if (object.has("add_genes")) {
            JsonArray jsonList = object.getAsJsonArray("add_genes");


            for (JsonElement jsonElement : jsonList) {
                strings.add(jsonElement.getAsString());
            }
        }

        Set<String> strings2 = new HashSet<>();
        if (object.has("gendered_variants")) {
            JsonArray jsonList2 = object.getAsJsonArray("gendered_variants");

            for (JsonElement jsonElement : jsonList2) {
                strings2.add(jsonElement.getAsString());
            }
        }

        Set<String> herdTargets = new HashSet<>();
        if (object.has("herd_targets")) {
            JsonArray jsonArray = object.getAsJsonArray("herd_targets");
            for (JsonElement el : jsonArray) {
                herdTargets.add(el.getAsString());
            }
        }

        Set<String> huntTargets = new HashSet<>();
        if (object.has("hunt_targets")) {
            JsonArray jsonArray = object.getAsJsonArray("hunt_targets");
            for (JsonElement el : jsonArray) {
                huntTargets.add(el.getAsString());
            }
        }

        Set<String> scaredOff = new HashSet<>();
        if (object.has("scared_off")) {
            JsonArray jsonArray = object.getAsJsonArray("scared_off");
            for (JsonElement el : jsonArray) {
                scaredOff.add(el.getAsString());
            }
        }

        return new JSAnimalModifier(target.getAsString(), strings.toArray(String[]::new), strings2.toArray(String[]::new), herdTargets.toArray(String[]::new), huntTargets.toArray(String[]::new), scaredOff.toArray(String[]::new));
    }

    /**
     * An unknown animal or an unknown gene name is only logged, so one bad entry never stops the
     * others from being applied.
     */
    public void tryApply() {
        JSAnimal<?> animal = JSAnimals.getAnimal(this.target);
        if(animal != null) {
            for (String addGene : add_genes) {
                JSGene gene = JSGenetics.getGene(ResourceLocation.m_135822_(addGene, ':'));
                if(gene == null) {
                    JSConstants.LOG.error("==========\n{}\n Invalid gene.", addGene);
                } else {
                    // True when some entry in gendered_genes equals this gene name ignoring case,
                    // so "mymod:Spots" in add_genes matches "MYMOD:spots" in the gendered list.
                    if(!Arrays.stream(gendered_genes).filter(s -> s.equalsIgnoreCase(addGene)).findFirst().isEmpty()) {
                        // A gendered name that resolves to a gene which is not a JSCosmeticGene is
                        // still added as a supported gene, just without a gender override.
                        if(gene instanceof JSCosmeticGene) {
                            JSCosmeticGene cosmeticGene = (JSCosmeticGene) gene;
                            // The override key is "modId:animalName", for example an animal with
                            // mod id "mymod" and name "deer" adds "mymod:deer"; wipe rebuilds the
                            // identical string to remove it.
                            cosmeticGene.getVariant().getGenderOverride().add(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName());
                        }
                    }
                    // Recorded before being added to the animal so wipe can take back exactly the
                    // genes that resolved, not the raw names. Running tryApply twice records each
                    // gene twice.
                    geneList.add(gene);
                    animal.getAnimalAttributes().getGeneticProperties().addSupportedGenes(gene);
                }
            }

            JSSocialGroupProperties<?> social = animal.getAnimalAttributes().getSocialGroupProperties();

            for (String herd_target : herd_targets) {
                social.getHerdOverrides().add(herd_target);
            }
            for (String hunt_target : hunt_targets) {
                social.getHuntOverrides().add(hunt_target);
            }
            for (String s : scared_off) {
                social.getScaredOverrides().add(s);
            }
        } else {
            JSConstants.LOG.error("==========\n{}\n Invalid animal.", this.target);
        }

    }

    /**
     * Works from geneList rather than add_genes, so names that failed to resolve in tryApply are
     * not looked up again.
     */
    public void wipe() {
        JSAnimal<?> animal = JSAnimals.getAnimal(this.target);
        if(animal != null) {

            // removeAll drops every occurrence, so genes recorded more than once by repeated
            // tryApply calls are all removed.
            animal.getAnimalAttributes().getGeneticProperties().getSupportedGenes().removeAll(geneList);
            for (JSGene jsGene : geneList) {
                // The gender override is removed for every cosmetic gene in the list, whether or
                // not its name appeared in gendered_genes.
                if(jsGene instanceof JSCosmeticGene) {
                    JSCosmeticGene cosmeticGene = (JSCosmeticGene) jsGene;
                    cosmeticGene.getVariant().getGenderOverride().remove(animal.getAnimalAttributes().getModId() + ":" + animal.getAnimalAttributes().getAnimalName());
                }
            }

            // Clearing makes a second wipe leave the genes alone, while the social overrides below
            // are removed again from the arrays each time.
            geneList.clear();

            JSSocialGroupProperties<?> social = animal.getAnimalAttributes().getSocialGroupProperties();

            for (String herd_target : herd_targets) {
                social.getHerdOverrides().remove(herd_target);
            }
            for (String hunt_target : hunt_targets) {
                social.getHuntOverrides().remove(hunt_target);
            }
            for (String s : scared_off) {
                social.getScaredOverrides().remove(s);
            }
        } else {
            JSConstants.LOG.error("==========\n{}\n Invalid animal.", this.target);
        }
    }

    /**
     * Identifier looked up in JSAnimals on every tryApply and wipe, so the animal must be
     * registered by the time either runs.
     */
    public final String target;
    public final String[] herd_targets;
    public final String[] hunt_targets;
    public final String[] scared_off;
    public final String[] add_genes;
    public final String[] gendered_genes;

    // Genes added by tryApply, kept so wipe can take them off again
    private List<JSGene> geneList = new ArrayList<>();


    /**
     * Returns null instead of throwing when the class cannot be loaded.
     */
    private Class<?> resolveClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The target is written first, followed by the five lists in the order add, gendered, herd,
     * hunt, scared; decode reads them back in this same order, so changing one method means
     * changing the other.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(target);
        buf.m_236828_(Arrays.asList(add_genes), (buffer, value) -> buffer.m_130070_(value));
        buf.m_236828_(Arrays.asList(gendered_genes), (buffer, value) -> buffer.m_130070_(value));
        buf.m_236828_(Arrays.asList(herd_targets), (buffer, value) -> buffer.m_130070_(value));
        buf.m_236828_(Arrays.asList(hunt_targets), (buffer, value) -> buffer.m_130070_(value));
        buf.m_236828_(Arrays.asList(scared_off), (buffer, value) -> buffer.m_130070_(value));
    }

    /**
     * Rebuilds the arrays in their encoded order without removing duplicates, unlike fromJson, so
     * a decoded instance carries exactly what was encoded.
     */
    public static JSAnimalModifier decode(FriendlyByteBuf buf) {
        String target = buf.m_130277_();
        String[] addGenes = buf.m_236838_(ArrayList::new, buffer -> buffer.m_130277_()).toArray(String[]::new);
        String[] genderedGenes = buf.m_236838_(ArrayList::new, buffer -> buffer.m_130277_()).toArray(String[]::new);
        String[] herdTargets = buf.m_236838_(ArrayList::new, buffer -> buffer.m_130277_()).toArray(String[]::new);
        String[] huntTargets = buf.m_236838_(ArrayList::new, buffer -> buffer.m_130277_()).toArray(String[]::new);
        String[] scaredOff = buf.m_236838_(ArrayList::new, buffer -> buffer.m_130277_()).toArray(String[]::new);
        return new JSAnimalModifier(target, addGenes, genderedGenes, herdTargets, huntTargets, scaredOff);
    }

}
