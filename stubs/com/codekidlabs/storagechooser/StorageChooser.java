// Stand-in for the storage-chooser library's file picker (com.codekidlabs.storagechooser): the
// builder the callers use and a plain dialog that walks external storage and hands back the path
// of the file picked.
package com.codekidlabs.storagechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageChooser {

    public interface OnSelectListener {

        void onSelect(String path);
    }

    private final Activity activity;
    private final boolean showHidden;
    private OnSelectListener onSelectListener;

    private StorageChooser(Activity activity, boolean showHidden) {
        this.activity = activity;
        this.showHidden = showHidden;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void show() {
        showDirectory(Environment.getExternalStorageDirectory());
    }

    private void showDirectory(File directory) {
        File[] listed = directory.listFiles();
        final List<File> entries = new ArrayList<>();
        if (directory.getParentFile() != null) {
            entries.add(directory.getParentFile());
        }
        if (listed != null) {
            Arrays.sort(listed);
            for (File file : listed) {
                if (showHidden || !file.isHidden()) {
                    entries.add(file);
                }
            }
        }
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            File entry = entries.get(i);
            names[i] = entry.equals(directory.getParentFile()) ? ".." : entry.getName() + (entry.isDirectory() ? "/" : "");
        }
        new AlertDialog.Builder(activity)
                .setTitle(directory.getPath())
                .setItems(names, (dialog, which) -> {
                    File picked = entries.get(which);
                    if (picked.isDirectory()) {
                        showDirectory(picked);
                    } else if (onSelectListener != null) {
                        onSelectListener.onSelect(picked.getPath());
                    }
                })
                .show();
    }

    public static class Builder {

        private Activity activity;
        private boolean showHidden;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * The fragment manager is ignored here; this stub shows a plain AlertDialog, while the
         * library shows its own dialog fragment through it.
         */
        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        public Builder allowCustomPath(boolean allow) {
            return this;
        }

        public Builder showHidden(boolean show) {
            this.showHidden = show;
            return this;
        }

        /** Only "file" (pick a file) is used. */
        public Builder setType(String type) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(activity, showHidden);
        }
    }
}
