/*
 * Process-wide holder for operator and circle lists, reached through INSTANCE. The lists are
 * static and start empty, and the getters return the live lists rather than copies, so callers
 * fill and read them directly.
 */
package network.api;

import com.app.mfpay.model.CircleModel;
import com.app.mfpay.model.OperatorModel;

import java.util.ArrayList;
import java.util.List;

public final class ModelCache {

    public static final ModelCache INSTANCE = new ModelCache();

    private static List<OperatorModel> secondaryOperators = new ArrayList<>();
    private static List<CircleModel> circles = new ArrayList<>();
    private static List<OperatorModel> mainOperators = new ArrayList<>();

    private ModelCache() {
    }

    public final List<CircleModel> getCircles() {
        return circles;
    }

    public final List<OperatorModel> getSecondaryOperators() {
        return secondaryOperators;
    }

    public final List<OperatorModel> getMainOperators() {
        return mainOperators;
    }

}
