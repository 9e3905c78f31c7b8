package jp.galtazo.server.animal.animals.obj;

/**
 * Grouping and spacing style for a herd. The per-constant notes give the intended species and
 * rough spacing, but nothing here enforces them.
 */
public enum FormationType {
    TIGHT_FLIGHT,           // Pterosaurs - tight V/flock formation (~8m spacing)
    COLUMN_HERD,            // Large herbivores - parallel columns along flanks
    RAPTOR_PACK,            // Raptors - tight cluster around alpha leader
    SWARM,                  // Ankylosaurs herd - loose cluster when feeding
    AERIAL_FLOCK,           // Creates to moves within territory as they're in a flock
    SHOAL,                  // Dynamic cohesion, wide radius (~20m)
    AMBUSH_TERRITORIAL,     // Apex predators (T-Rex, Carcharodontosaurus)
    ARMORED_SOLITARY,       // Tend to walk in small groups together
    APEX_SOLITARY,          //Walk alone usually only interacts with other species (raptors sometimes)
    OPPORTUNISTIC_PREDATOR  // raptor like but tend to interact in larger numbers, not as pack like and make haphazard attacks
}
