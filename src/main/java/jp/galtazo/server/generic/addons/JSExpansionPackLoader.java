/*
 * Loads add-on animal definitions from the jurassic_saga/addons folder inside the config
 * directory. Each subfolder is a pack, and each *.json file in its addon_data/animals folder is
 * parsed and handed to loadAnimal. loadAnimal stores a JSJSONAnimal in the shared static
 * LOADED_ANIMALS map, keyed by the file's id string. If the addons folder is absent, init creates
 * it and loads nothing. A bad file is logged and skipped, while any other I/O error stops the scan
 * and prints a stack trace.
 */
package jp.galtazo.server.generic.addons;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import jp.galtazo.server.animal.animals.obj.JSJSONAnimal;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;

public class JSExpansionPackLoader {
    /**
     * Filled by loadAnimal during init and never cleared anywhere in this class.
     */
    public static final Map<String, JSJSONAnimal> LOADED_ANIMALS = new HashMap<>();

    public static void init() {
        Path baseDir = FMLPaths.CONFIGDIR.get().resolve("jurassic_saga").resolve("addons");
        try {
            if(!Files.exists(baseDir)) {
                Files.createDirectories(baseDir);
                // A folder that was just created holds no packs, so scanning it is skipped.
                return;
            }

            // expected layout: addons/<pack id>/addon_data/animals/<animal>.json

            //look in every pack folder's addon_data dir, then in its animals dir,
            // and load each json found there as an animal
            try(DirectoryStream<Path> packs = Files.newDirectoryStream(baseDir)) {
                for (Path pack : packs) {
                    if(!Files.isDirectory(pack)) continue; //if not a directory skip

                    pack = pack.resolve("addon_data");
                    // pack now points at addon_data, so the pack id is the name of its parent
                    // folder; for example, addons/dinos/addon_data gives "dinos".
                    String packId = pack.getParent().getFileName().toString();
                    // If addon_data is missing, animals cannot exist either, so the check below
                    // also skips such packs.
                    Path animals = pack.resolve("animals");
                    if(!Files.exists(animals)) continue; //if not exists skip
                    //read all jsons inside that directory
                    try(DirectoryStream<Path> files = Files.newDirectoryStream(animals, "*.json")) {
                        for (Path file : files) {
                            try(Reader reader = Files.newBufferedReader(file)) {
                                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                                loadAnimal(packId, json);
                            } catch (Exception e) {
                                System.err.println("Failed to load animal: " + file);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }catch(Exception e) {
            // Reached only by errors outside the per-file handler, such as failing to list a
            // directory; the rest of the scan is abandoned.
            e.printStackTrace();
        }
    }

    /**
     * A file without an "id" is reported and ignored. An id containing ':' is parsed into a
     * ResourceLocation, and its two parts go to the three-argument JSJSONAnimal constructor;
     * otherwise the raw id goes to the two-argument constructor. Either way the animal is stored
     * under the raw id.
     */
    private static void loadAnimal(String packId, JsonObject json) {
        if(!json.has("id")) {
            System.err.println("Animal missing id in pack: " + packId);
            return;
        }

        String id = json.get("id").getAsString();
        ResourceLocation location = null;
        if(id.contains(":")) {
            location = ResourceLocation.m_135822_(id, ':');
        }

        // An id already in LOADED_ANIMALS is reported and the new file is skipped; which file
        // counts as first depends on directory listing order.
        if(LOADED_ANIMALS.containsKey(location == null ? id : location.toString())) {
            System.err.println("Duplicate animal id: " + (location == null ? id : location.toString()));
            return;
        }

        JSJSONAnimal animal = null;
        if(location != null) {
            animal = new JSJSONAnimal(location.m_135827_(), location.m_135815_(), json);
        }else {
            animal = new JSJSONAnimal(id, json);
        }

        LOADED_ANIMALS.put(id, animal);
    }
}
