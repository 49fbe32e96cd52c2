/*
 * Lazily builds one card factory for ranking lists, with a single view type that makes
 * RankCardImpl cards for DramaBean data.
 */
package cards;

import android.content.Context;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardsFactory;
import com.galvivo.card.RankCardImpl;
import com.galvivo.request.net.data.DramaBean;

/**
 * The cards of the ranking lists: type 43, one drama with its place in the ranking.
 */
public class RankCardFactory {
    public static final int TYPE_RANK_DRAMA = 43;
    private static CardsFactory instance;

    /**
     * Synchronized lazy init: the first caller builds the factory and later calls return that same
     * instance.
     */
    public static synchronized CardsFactory getInstance() {
        if (instance == null) {
            instance = new CardsFactory().register(TYPE_RANK_DRAMA, new AbsCardType<DramaBean>() {
                @Override
                public AbsCardItemView createCardView(Context context) {
                    return new RankCardImpl(context);
                }
            });
        }
        return instance;
    }
}
