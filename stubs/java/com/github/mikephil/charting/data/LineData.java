// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which no registry here serves:
// the data sets a LineChart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> mDataSets = new ArrayList<>();
    private boolean mHighlightEnabled = true;

    public LineData(ILineDataSet... dataSets) {
        Collections.addAll(mDataSets, dataSets);
    }

    public void addDataSet(ILineDataSet dataSet) {
        mDataSets.add(dataSet);
    }

    /** null when there is no set at that index. */
    public ILineDataSet getDataSetByIndex(int index) {
        return index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public void addEntry(Entry e, int dataSetIndex) {
        mDataSets.get(dataSetIndex).addEntry(e);
    }

    /** Entries of all sets together. */
    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The chart reads the entries each time it draws, so there is nothing to recompute here. */
    public void notifyDataChanged() {
    }

    /** Empties every set; the sets and their styles stay. */
    public void clearValues() {
        for (ILineDataSet set : mDataSets) {
            set.clear();
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }
}
