/*
 * A RecyclerView adapter that shows a list of DeviceZKJLItemModel rows as editable numeric fields
 * and copies each edit back into the model at that row. The mode given to the constructor fixes
 * one view type for every row: uniformity, thickness, or the shared two-field layout used by core,
 * about and contrast. Each EditText keeps its current TextWatcher in its view tag. Binding removes
 * that watcher, sets the text from the model, then attaches a new watcher, so setText never fires
 * a watcher left over from an earlier row. Core, about and uniformity edits also notify the
 * optional EditableTextChange listener.
 */
package com.torsarex.app.devicelib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torsarex.app.devicelib.R;
import com.torsarex.app.devicelib.model.DeviceZKJLItemModel;
import com.torsarex.app.devicelib.utils.CashierInputFilter;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;

public class EditableAdapter extends BaseAdapter<DeviceZKJLItemModel, RecyclerView.ViewHolder> {

    /**
     * Mode values passed to the constructor, also returned as view types; TYPE_ABOUT never appears
     * as a view type because it maps to TYPE_CORE.
     */
    public static int TYPE_CORE = 0;
    public static int TYPE_ABOUT = 1;
    public static int TYPE_UNIFORMITY = 2;
    public static int TYPE_CONTRAST = 3;
    public static int TYPE_THICKNESS = 4;
    /**
     * One array shared by every EditText in every holder: a CashierInputFilter built with 7, plus
     * a hard cap of 7 characters.
     */
    private InputFilter[] filters = new InputFilter[] {
            new CashierInputFilter(7), new InputFilter.LengthFilter(7)
    };
    /**
     * Mode for the whole adapter; it is read on every bind and never changes after construction.
     */
    private int isType;
    private LayoutInflater mInflater;
    /**
     * Stays null until setTextChange is called; the watchers check it before use.
     */
    private EditableTextChange textChange;

    public EditableAdapter(Context context, int type) {
        super(context);
        isType = type;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_CORE and TYPE_CONTRAST both fall through to the shared two-field layout.
        if (viewType == TYPE_UNIFORMITY) {
            return new EditableUniformityViewHolder(mInflater.inflate(R.layout.layout_uniformity_item, parent, false));
        } else if (viewType == TYPE_THICKNESS) {
            return new EditableThicknessViewHolder(mInflater.inflate(R.layout.layout_layer_thickness_item, parent, false));
        }
        return new EditableViewHolder(mInflater.inflate(R.layout.layout_ediable_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position, so every row gets the same type; an unknown mode such as 7
        // falls back to TYPE_CORE.
        if (isType == TYPE_CORE || isType == TYPE_ABOUT) {
            return TYPE_CORE;
        } else if (isType == TYPE_UNIFORMITY) {
            return TYPE_UNIFORMITY;
        } else if (isType == TYPE_CONTRAST) {
            return TYPE_CONTRAST;
        } else if (isType == TYPE_THICKNESS) {
            return TYPE_THICKNESS;
        }
        return TYPE_CORE;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_CORE) {
            final EditableViewHolder cHolder = (EditableViewHolder) holder;
            // Holders are recycled, so both branches set both views; about mode hides the second
            // field and shows the empty text in its place.
            if (isType == TYPE_CORE) {
                cHolder.valueEd2.setVisibility(View.VISIBLE);
                cHolder.emptyTv.setVisibility(View.GONE);
            } else if (isType == TYPE_ABOUT) {
                cHolder.valueEd2.setVisibility(View.GONE);
                cHolder.emptyTv.setVisibility(View.VISIBLE);
            }

            DeviceZKJLItemModel model = getList().get(position);
            // INVISIBLE rather than GONE keeps the icon's space, so names and fields line up
            // whether or not a row is editable.
            if (model.isEditable()) {
                cHolder.editableIv.setVisibility(View.VISIBLE);
            } else {
                cHolder.editableIv.setVisibility(View.INVISIBLE);
            }
            cHolder.nameTv.setText(model.getName());
            // Watchers must come off before setText; otherwise the new text would trigger the
            // previous binding's watcher and overwrite that row's model, or fire textChange during
            // a plain bind.
            removeWatcher(cHolder.valueEd1);
            removeWatcher(cHolder.valueEd2);
            cHolder.valueEd1.setText(model.getSignalValue());
            cHolder.valueEd2.setText(model.getSdValue());
            // The watcher captures the position and holder from this bind, and afterTextChanged
            // reads the field itself rather than the Editable argument.
            cHolder.valueEd1.addTextChangedListener(keepWatcher(cHolder.valueEd1, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The model write sits inside the null check, so if no listener has been set,
                    // typed values are not stored in the model.
                    if (textChange != null) {
                        getList().get(position).setSignalValue(cHolder.valueEd1.getText().toString());
                        textChange.onTextChange();
                    }
                }
            }));

            cHolder.valueEd2.addTextChangedListener(keepWatcher(cHolder.valueEd2, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textChange != null) {
                        getList().get(position).setSdValue(cHolder.valueEd2.getText().toString());
                        textChange.onTextChange();
                    }
                }
            }));
        } else if (getItemViewType(position) == TYPE_UNIFORMITY) {
            // Uniformity rows have one field, bound to the model's plain value.
            final EditableUniformityViewHolder holder2 = (EditableUniformityViewHolder) holder;
            DeviceZKJLItemModel model = getList().get(position);
            if (model.isEditable()) {
                holder2.editableIv2.setVisibility(View.VISIBLE);
            } else {
                holder2.editableIv2.setVisibility(View.INVISIBLE);
            }
            holder2.nameTv2.setText(model.getName());
            removeWatcher(holder2.valueEd12);
            holder2.valueEd12.setText(model.getValue());
            holder2.valueEd12.addTextChangedListener(keepWatcher(holder2.valueEd12, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (textChange != null) {
                        getList().get(position).setValue(holder2.valueEd12.getText().toString());
                        textChange.onTextChange();
                    }
                }
            }));
        } else if (getItemViewType(position) == TYPE_CONTRAST) {
            // Contrast reuses the core layout and always shows the second field, binding it to
            // first and second instead of signal and sd.
            final EditableViewHolder cHolder = (EditableViewHolder) holder;
            cHolder.valueEd2.setVisibility(View.VISIBLE);
            cHolder.emptyTv.setVisibility(View.GONE);
            DeviceZKJLItemModel model = getList().get(position);
            if (model.isEditable()) {
                cHolder.editableIv.setVisibility(View.VISIBLE);
            } else {
                cHolder.editableIv.setVisibility(View.INVISIBLE);
            }
            cHolder.nameTv.setText(model.getName());
            removeWatcher(cHolder.valueEd1);
            removeWatcher(cHolder.valueEd2);
            cHolder.valueEd1.setText(model.getFirst());
            cHolder.valueEd2.setText(model.getSecond());
            cHolder.valueEd1.addTextChangedListener(keepWatcher(cHolder.valueEd1, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Contrast edits update the model but do not call textChange.
                    getList().get(position).setFirst(cHolder.valueEd1.getText().toString());
                }
            }));

            cHolder.valueEd2.addTextChangedListener(keepWatcher(cHolder.valueEd2, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    getList().get(position).setSecond(cHolder.valueEd2.getText().toString());
                }
            }));
        } else if (getItemViewType(position) == TYPE_THICKNESS) {
            final EditableThicknessViewHolder holder2 = (EditableThicknessViewHolder) holder;
            DeviceZKJLItemModel model = getList().get(position);
            if (model.isEditable()) {
                holder2.editableIv.setVisibility(View.VISIBLE);
            } else {
                holder2.editableIv.setVisibility(View.INVISIBLE);
            }
            holder2.nameTv.setText(model.getName());
            // All four watchers come off before any setText, for the same reason as in the core
            // branch.
            removeWatcher(holder2.valueEd0);
            removeWatcher(holder2.valueEd1);
            removeWatcher(holder2.valueEd2);
            removeWatcher(holder2.valueEd3);
            holder2.valueEd0.setText(model.getFirst());
            holder2.valueEd1.setText(model.getSecond());
            holder2.valueEd2.setText(model.getThree());
            holder2.valueEd3.setText(model.getFour());

            // Watchers go on only after every setText, so filling the fields writes nothing back.
            doData(0, position, holder2.valueEd0);
            doData(1, position, holder2.valueEd1);
            doData(2, position, holder2.valueEd2);
            doData(3, position, holder2.valueEd3);
        }
    }

    /**
     * Index 0 to 3 selects setFirst, setSecond, setThree or setFour; any other index attaches a
     * watcher that writes nothing. Thickness edits never notify textChange.
     */
    private void doData(final int type, final int position, final EditText editText) {
        editText.addTextChangedListener(keepWatcher(editText, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (type == 0) {
                    getList().get(position).setFirst(editText.getText().toString());
                } else if (type == 1) {
                    getList().get(position).setSecond(editText.getText().toString());
                } else if (type == 2) {
                    getList().get(position).setThree(editText.getText().toString());
                } else if (type == 3) {
                    getList().get(position).setFour(editText.getText().toString());
                }
            }
        }));
    }

    /**
     * The watcher is stored in the tag so removeWatcher can find it on the next bind, and returned
     * so it can be passed straight to addTextChangedListener. Any other use of this view's tag
     * would break that lookup.
     */
    private TextWatcher keepWatcher(EditText editText, TextWatcher watcher) {
        editText.setTag(watcher);
        return watcher;
    }

    private void removeWatcher(EditText editText) {
        // On a holder's first bind the tag is null, and the instanceof check skips the removal.
        Object old = editText.getTag();
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // Clearing the tag prevents a stale watcher from being removed twice.
        editText.setTag(null);
    }

    /**
     * Shared holder for the core, about and contrast modes.
     */
    public class EditableViewHolder extends RecyclerView.ViewHolder {

        View editableIv;
        TextView nameTv;
        TextView emptyTv;
        EditText valueEd1;
        EditText valueEd2;

        public EditableViewHolder(View itemView) {
            super(itemView);
            editableIv = itemView.findViewById(R.id.editable_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            emptyTv = itemView.findViewById(R.id.empty_tv);
            valueEd1 = itemView.findViewById(R.id.value_ed_1);
            // Filters are set once when the view is created, since recycled holders keep them.
            valueEd1.setFilters(filters);
            valueEd2 = itemView.findViewById(R.id.value_ed_2);
            valueEd2.setFilters(filters);
        }
    }

    /**
     * Holder for uniformity rows, with a single value field.
     */
    public class EditableUniformityViewHolder extends RecyclerView.ViewHolder {

        View editableIv2;
        TextView nameTv2;
        EditText valueEd12;

        public EditableUniformityViewHolder(View itemView) {
            super(itemView);
            editableIv2 = itemView.findViewById(R.id.editable_iv2);
            nameTv2 = itemView.findViewById(R.id.name_tv2);
            valueEd12 = itemView.findViewById(R.id.value_ed_12);
            valueEd12.setFilters(filters);
        }
    }

    /**
     * Holder for thickness rows, with four value fields that map to first, second, three and four.
     */
    public class EditableThicknessViewHolder extends RecyclerView.ViewHolder {

        View editableIv;
        TextView nameTv;
        EditText valueEd0;
        EditText valueEd1;
        EditText valueEd2;
        EditText valueEd3;

        public EditableThicknessViewHolder(View itemView) {
            super(itemView);
            editableIv = itemView.findViewById(R.id.editable_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            valueEd0 = itemView.findViewById(R.id.value_ed_0);
            valueEd0.setFilters(filters);
            valueEd1 = itemView.findViewById(R.id.value_ed_1);
            valueEd1.setFilters(filters);
            valueEd2 = itemView.findViewById(R.id.value_ed_2);
            valueEd2.setFilters(filters);
            valueEd3 = itemView.findViewById(R.id.value_ed_3);
            valueEd3.setFilters(filters);
        }
    }

    /**
     * Callback fired after a core, about or uniformity field changes and its model has been
     * updated.
     */
    public interface EditableTextChange {

        void onTextChange();
    }

    /**
     * Can be set or replaced at any time; watchers read the field when they fire, not when they
     * are bound.
     */
    public void setTextChange(EditableTextChange textChange) {
        this.textChange = textChange;
    }

    /**
     * Filter for decimal input: DigitsKeyListener(false, true) allows unsigned digits and a point,
     * and this override also caps the places after the point at digits, which defaults to 2.
     */
    public static class MoneyValueFilter extends DigitsKeyListener {

        private static final String TAG = "MoneyValueFilter";

        public MoneyValueFilter() {
            super(false, true);
        }

        private int digits = 2;

        /**
         * Returns this so it can be chained, e.g. new MoneyValueFilter().setDigits(3).
         */
        public MoneyValueFilter setDigits(int d) {
            digits = d;
            return this;
        }

        // Limits input to a decimal number with at most "digits" places after the point.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // super.filter returns null when it keeps the source as is, otherwise a stripped
            // replacement; in that case the checks below run on the replacement from index 0.
            CharSequence out = super.filter(source, start, end, dest, dstart, dend);

            if (out != null) {
                source = out;
                start = 0;
                end = out.length();
            }

            int len = end - start;

            // An empty source is a deletion and is always accepted.
            if (len == 0) {
                return source;
            }

            // A point typed at the very start becomes "0.", so ".5" is entered as "0.5".
            if (source.toString().equals(".") && dstart == 0) {
                return "0.";
            } else {
                // When the field holds exactly "0", anything but a point is rejected: "0" then "5"
                // stays "0".
                if (!(source.toString().equals(".")) && dest.toString().equals("0")) {
                    return "";
                } else {

                    int dlen = dest.length();

                    // A point before the cursor means the insertion lands in the fraction. Places
                    // after insertion are dlen - (i + 1) + len; e.g. dest "12.3", i=2, len 1 gives
                    // 1 + 1 = 2, accepted, but on "12.34" it gives 3, rejected.
                    for (int i = 0; i < dstart; i++) {
                        if (dest.charAt(i) == '.') {
                            return (dlen - (i + 1)) + len <= digits
                                    ? new SpannableStringBuilder(source, start, end) : "";
                        }
                    }

                    // A point inside the inserted text: places equal the dest characters after
                    // dend plus the source characters after the point. E.g. appending ".456" to
                    // "123" gives 0 + 3 = 3, rejected, while ".45" gives 2, accepted.
                    for (int i = start; i < end; ++i) {
                        if (source.charAt(i) == '.') {
                            if ((dlen - dend) + (end - (i + 1)) <= digits)
                                break;
                            else
                                return "";
                        }
                    }
                    // Accepted input is returned as a new SpannableStringBuilder over just the
                    // start to end range.
                    return new SpannableStringBuilder(source, start, end);
                }
            }
        }
    }

}
