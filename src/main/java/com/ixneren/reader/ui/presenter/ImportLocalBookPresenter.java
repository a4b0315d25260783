/*
 * Builds the rows of a file browser for picking local books. getDirectory wraps the folder in an
 * Observable, sorts and filters its entries inside a map step, and moves the work onto the
 * schedulers from RxSchedulerUtils. The resulting list goes back to the view together with the
 * folder it came from.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ImportLocalBookContract;
import com.ixneren.reader.utils.RxSchedulerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class ImportLocalBookPresenter extends RxPresenter<ImportLocalBookContract.View>
        implements ImportLocalBookContract.Presenter<ImportLocalBookContract.View> {

    private BookApi bookApi;

    @Inject
    public ImportLocalBookPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /**
     * Lists a folder on an io thread: its visible sub-folders, then its TXT files, each by name.
     * Every row holds "file" (the File), "name" and "checked" (false).
     */
    @Override
    public void getDirectory(final File dir) {
        // dir is final so the anonymous observer below can capture it and send it back with the
        // rows.
        addSubscrebe(Observable.just(dir)
                .map(new Func1<File, ArrayList<HashMap<String, Object>>>() {
                    @Override
                    public ArrayList<HashMap<String, Object>> call(File folder) {
                        File[] files = folder.listFiles();
                        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
                        // listFiles returns null when the path is not a readable directory, so the
                        // view then receives an empty list instead of an error.
                        if (files == null) {
                            return rows;
                        }
                        // The sort runs before filtering and puts directories first, then orders
                        // by name ignoring case. For example, a directory "A" and files "b.txt"
                        // and "a.TXT" come out as "A", "a.TXT", "b.txt".
                        Arrays.sort(files, new Comparator<File>() {
                            @Override
                            public int compare(File a, File b) {
                                if (a.isDirectory() != b.isDirectory()) {
                                    return a.isDirectory() ? -1 : 1;
                                }
                                return a.getName().compareToIgnoreCase(b.getName());
                            }
                        });
                        for (File file : files) {
                            // Hidden entries are dropped, including hidden directories. Any other
                            // directory is kept, while a file is kept only if its lower-cased name
                            // ends in ".txt", so "Notes.TXT" stays and "notes.pdf" goes.
                            if (file.isHidden() || !(file.isDirectory() || file.getName().toLowerCase().endsWith(".txt"))) {
                                continue;
                            }
                            HashMap<String, Object> row = new HashMap<>();
                            row.put("file", file);
                            row.put("name", file.getName());
                            // Every row starts unchecked.
                            row.put("checked", false);
                            rows.add(row);
                        }
                        return rows;
                    }
                })
                .compose(RxSchedulerUtils.<ArrayList<HashMap<String, Object>>>applySchedulers())
                .subscribe(new SampleProgressObserver<ArrayList<HashMap<String, Object>>>(mView) {
                    @Override
                    public void onNext(ArrayList<HashMap<String, Object>> rows) {
                        // The view may be null by the time the list arrives, and in that case the
                        // rows are discarded.
                        if (mView != null) {
                            mView.showDirectory(rows, dir);
                        }
                    }
                }));
    }
}
