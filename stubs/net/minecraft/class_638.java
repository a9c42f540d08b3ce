// Stand-in for the game's client world, intermediary class_638 (ClientWorld): one biome, a time and a list of entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_638 {
    public long time;
    public class_1959 biome = new class_1959(0.8F);
    public final List<class_1297> entities = new ArrayList<>();

    public long method_8510() {
        return time;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * The position is ignored: every place gets this one biome, where the game looks up the biome
     * at that position.
     */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880.class_6883<>(biome);
    }
}
