package solvato;

import org.jdesktop.swingworker.SwingWorker;

    /**
     * Gives the table a random font size of at least 12.
     */
    final class RandomFontWorker extends SwingWorker
    {
        
        /** The owner. */
        private DemoFrame owner;

        /**
         * Instantiates a new random font worker.
         *
         * @param owner the owner
         */
        RandomFontWorker(DemoFrame owner)
        {
            this.owner = owner;
        }

        @Override
        protected final Object doInBackground()
        {
            return null;
        }

        @Override
        protected final void done()
        {
            owner.loadingPane.setLoading(false, null);
            float newSize = 0;
            // Math.random() * 10000 % 30 lies in [0, 30). Values below 12 are raised to 12. For
            // example 0.1255 gives 1255 % 30 = 25, while 0.1237 gives 7 and becomes 12.
            newSize = (float) (Math.random() * 10000.0 % 30.0);
            if (newSize < 12)
            {
                newSize = 12f;
            }
            owner.table.setFont(owner.table.getFont().deriveFont(newSize));
        }
    }
