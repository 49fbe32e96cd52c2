/*
 * Receives progress callbacks through ProgressPublisherStub and republishes each current and total
 * pair on its BitmapFetchTask.
 */
package app.cast.artwork;

final class ProgressForwarder extends ProgressPublisherStub {
        final BitmapFetchTask task;

        ProgressForwarder(BitmapFetchTask task) {
            this.task = task;
        }

        @Override
        public final void onProgress(long current, long total) {
            this.task.publishProgress(new Long[]{Long.valueOf(current), Long.valueOf(total)});
        }

    }
