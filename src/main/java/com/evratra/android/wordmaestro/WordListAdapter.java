/*
 * List adapter that shows each string of a list as a text row with a leading space. Its text size
 * is scaled by sizeFactor and screen density.
 */
package com.evratra.android.wordmaestro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class WordListAdapter extends BaseAdapter {
  List<String> items = null;
  Context context = null;
  View view = null;
  LayoutInflater inflater = null;
  /**
   * Scaling factor supplied by the caller; together with densityDpi it sets the row text size in
   * getView.
   */
  float sizeFactor = 0;
  int densityDpi = 0;
  public WordListAdapter(Context ctx, List<String> list, 
      float factor, int dpi) {
    super();
    sizeFactor = factor;
    items = list;
    context = ctx;
    densityDpi = dpi;
  }
  public int getCount() {
    // A null list reports zero rows, so the list view stays empty.
    int countGiven = 0;
    if (items != null) {
      countGiven = items.size();
    }
    return countGiven;
  }
  public Object getItem(int position) {
    return items.get(position);
  }
  public long getItemId(int position) {
    return 0;
  }      
  public View getView(int index, View convertView, ViewGroup parent) {
    View curView = null;
    // For example, factor 1.5 at 240 dpi gives 1.5 × 10 × 160 / 240 = 10, and factor 3 at 160 dpi
    // gives 30.
    double boxLength = sizeFactor * 10.0F * 160.0F / densityDpi;
    inflater = (LayoutInflater) context.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row view is inflated on every call; convertView is never reused.
    curView = inflater.inflate(R.layout.viewitem, null);
    TextView textView = (TextView) curView.findViewById(R.id.textView1);
    // The size is never below 13, so the first example above is shown at 13.
    textView.setTextSize((float) Math.max(13, boxLength));
    String curItem = items.get(index);
    textView.setText(" " + curItem);
  return curView;
  }
}
