/*
 * Builds, once and lazily, the card factory of the download list, mapping each view type to the
 * card view it creates.
 */
package card;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadEntity;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.CardsFactory;
import com.galvivo.card.DownloadCardImpl;
import com.galvivo.card.DownloadHeaderCardImpl;

/**
 * The cards of the download list: the header (type 5), a task of a drama (53, its DramaBean the
 * item's extra) and a task of a plain file (54).
 */
public class DownloadCardFactory {
    public static final int TYPE_HEADER = 5;
    public static final int TYPE_DRAMA_TASK = 53;
    public static final int TYPE_FILE_TASK = 54;
    private static CardsFactory instance;

    /**
     * Synchronized so that concurrent first calls build and keep only one factory.
     */
    public static synchronized CardsFactory getInstance() {
        if (instance == null) {
            // One card type serves both task kinds, so drama tasks and file tasks render with the
            // same DownloadCardImpl.
            AbsCardType<DownloadEntity> task = new AbsCardType<DownloadEntity>() {
                @Override
                public AbsCardItemView createCardView(Context context) {
                    return new DownloadCardImpl(context);
                }
            };
            // register returns the factory, which lets the calls chain; the header's card type has
            // Integer as its data type rather than a download entity.
            instance = new CardsFactory().register(TYPE_DRAMA_TASK, task).register(TYPE_FILE_TASK, task)
                    .register(TYPE_HEADER, new AbsCardType<Integer>() {
                        @Override
                        public AbsCardItemView createCardView(Context context) {
                            return new DownloadHeaderCardImpl(context);
                        }
                    });
        }
        return instance;
    }
}
