/*
 * Lets the user pick a year and an activity condition, then opens the activity list with those
 * filters. onCreateView builds both spinners over lists that start empty, and two requests then
 * fill them: the years run from 2022 up to the server's current year, and the conditions come from
 * the code-type service. Each spinner's selection listener keeps the picked value in a field. The
 * query button copies those fields into the list page's static filters before asking the host to
 * switch pages.
 */
package com.zenrenix.ppassas.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.LocalDateBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.EventRegistrationSearchBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.joinMember.CodeTypeAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class EventRegistrationSearchFrag extends BaseFrag {
    /**
     * Raw ArrayAdapter over years; loadYears fills that list in place and then notifies it.
     */
    private ArrayAdapter yearAdapter;
    private ArrayList<String> years = new ArrayList<>();
    private String selectedYear = "";
    /**
     * Stays null until the condition spinner reports a selection, and while null onSearchClick
     * does nothing.
     */
    private CodeTypeBean selectedCodeType;
    private List<CodeTypeBean> codeTypes = new ArrayList<>();
    private CodeTypeAdapter codeTypeAdapter;
    private EventRegistrationSearchBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EventRegistrationSearchBinding.inflate(inflater, container, false);
        setupSpinners();
        loadYears();
        loadCodeTypes();
        binding.queryButton.setOnClickListener(v -> onSearchClick(v));
        return binding.getRoot();
    }

    /**
     * 設置下拉選單
     */
    private void setupSpinners() {
        setupCodeTypeSpinner();
        setupYearSpinner();
        // The default condition is chosen through a post on the main looper, so it runs 50 ms
        // after this setup returns instead of inside it.
        new Handler(Looper.getMainLooper()).postDelayed(this::selectDefaultCodeType, 50);
    }

    private void loadYears() {
        ApiClient.getInstance().getLocalDatetime().subscribe(new ApiObserver<LocalDateBean>() {
            @Override
            protected void onSuccess(LocalDateBean data) {
                if (data.isSuccess()) {
                    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
                    try {
                        // The server datetime is parsed with the year pattern and formatted back,
                        // so only its year number remains; for a server year of 2024 the loop adds
                        // "2022", "2023" and "2024" and the last one is selected.
                        Date date = simpleDateFormat.parse(data.getSystemDatetime());
                        int dateYear  = Integer.parseInt(simpleDateFormat.format(date));
                        years.clear();
                        // A server year before 2022 adds nothing and leaves the list empty.
                        for (int y=2022; y<=dateYear; y++) {
                            years.add(String.valueOf(y));
                        }
                        yearAdapter.notifyDataSetChanged();
                        // The last entry is the current year.
                        binding.queryDateSpinner.setSelection(yearAdapter.getCount() - 1);
                    } catch (ParseException e) {
                        // A datetime that can't be parsed is only logged, and the year list keeps
                        // its earlier content.
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
            }
        });
    }

    private void loadCodeTypes() {
        // The "ActivityCondition" code type supplies the conditions; an unsuccessful response
        // leaves the current list as it is.
        ApiClient.getInstance().getCodeType("ActivityCondition")
                .subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<CodeTypeBean> data) {
                        if (data.isSuccess()) {
                            List<CodeTypeBean> list = data.getDataList();
                            codeTypes.clear();
                            codeTypes.addAll(list);
                            codeTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** 建立第一個下拉選單（活動狀態） */
    private void setupCodeTypeSpinner() {
        codeTypeAdapter = new CodeTypeAdapter(getSafeContext(), codeTypes);
        binding.queryProductNameSpinner.setAdapter(codeTypeAdapter);

        binding.queryProductNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position maps straight into codeTypes because the adapter was built over
                    // this same list; a position outside it clears the selection and is logged.
                    selectedCodeType = codeTypes.get(position);
                } catch (Exception e) {
                    selectedCodeType = null;
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void selectDefaultCodeType() {
        // Selects the second entry, index 1, of the condition list.
        binding.queryProductNameSpinner.setSelection(1);
    }

    /** 建立第二個下拉選單（年份） */
    private void setupYearSpinner() {
        yearAdapter = new ArrayAdapter<>(getContext(), R.layout.code_type_spinner_center_item, years);
        binding.queryDateSpinner.setAdapter(yearAdapter);

        binding.queryDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Same mapping for years; a failed lookup leaves the year empty.
                    selectedYear = years.get(position);
                } catch (Exception e) {
                    selectedYear = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void onSearchClick(View view) {
        // selectedCodeType is null until a condition is selected; the search waits for one.
        if (selectedCodeType == null) {
            return;
        }
        // Filters are handed over through the list page's static fields, which its loadList reads
        // when shown; an empty year is passed on as is.
        EventRegistrationListFrag.selectedYear = selectedYear;
        EventRegistrationListFrag.selectedCodeId = selectedCodeType.getCodeId();
        callBack.onMessage(EventRegistrationListFrag.class.getName(), getSafeContext());
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the page again builds new adapters over the same years and codeTypes lists,
            // so loaded values stay, and posts the default condition selection again; neither list
            // is fetched again.
            setupSpinners();
        }
    }
}
