/*
 * Fetches the user's purchases once and, on success, builds the adapter around the reply. A row
 * tap opens the course or package of that purchase through CourseNavigator. The empty message is
 * set from the adapter's item count right after the adapter is attached.
 */
package com.valmerix.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.PurchasesAdapter;
import com.valmerix.datamodels.MyPurchasesData;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

/**
 * The purchases screen of HomeActivity; it takes no extras. It lists the user's purchases from the
 * API (getMyPurchases) through PurchasesAdapter, whose renew and subscribe buttons open the
 * subscription screen; a tap on a purchase opens its course or package.
 */
public class MyPurchasesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchases);
        RecyclerView rvPurchases = findViewById(R.id.rvPurchases);
        rvPurchases.setLayoutManager(new LinearLayoutManager(this));
        CommonParams params = new CommonParams.Builder()
                .add("token", new UserSession(this).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        RestClient.getNewApiInterface().getMyPurchases(params.getMap()).enqueue(
                new ResponseResolver<MyPurchasesData>(this, true, true, "GetMyPurchases", params.toString()) {
                    @Override
                    public void success(MyPurchasesData data) {
                        // The adapter is only created here, since it needs the reply. The click
                        // lambda captures data, so each tapped position is looked up in data's
                        // purchase list.
                        rvPurchases.setAdapter(new PurchasesAdapter(MyPurchasesActivity.this, data, (v, position) -> {
                            MyPurchasesData.PurchasesData purchase = data.getPurchasesDataList().get(position);
                            // A course-only bundle opens its course by the course id turned into a
                            // string, for example 42 gives "42"; any other purchase opens by its
                            // bundle id.
                            CourseNavigator.openCourse(MyPurchasesActivity.this, purchase.getIsCourseOnlybundle()
                                    ? String.valueOf(purchase.getCourseIdForCourseOnlybundle()) : purchase.getBundleId());
                        }));
                        // Counted through the attached adapter, so it reflects whatever rows
                        // PurchasesAdapter makes from the reply.
                        findViewById(R.id.tvEmpty).setVisibility(
                                rvPurchases.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }
}
