/*
 * Shows the replies to one comment and lets the user post a new reply to it. onCreate sets up the
 * toolbar and list, reads the comment and video ids from the launching intent, and starts the
 * first load of replies. loadComments fetches replies asynchronously and appends them to the
 * shared comments list that backs the adapter. sendComment posts the typed text with the stored
 * session token and, on success, clears that list before reloading so the new reply appears.
 */
package com.valbeno.in.browse;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbeno.in.AppConfig;
import com.valbeno.in.R;
import com.valbeno.in.network.ApiClient;
import com.valbeno.in.utils.PreferenceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Analytics;
import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.BaseActivity;
import unnamed.BlogLinks;
import unnamed.BundleFactory;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.ToastHelper;

public class ReplyActivity extends BaseActivity {

    private EditText commentInput;
    private CommentAdapter adapter;
    private String videoId, commentId, requestUrl;
    /**
     * The adapter holds this same list, so it is changed in place and the adapter is then
     * notified; loadComments only appends, so a reload must clear it first.
     */
    private final List<Comment> comments = new ArrayList<>();
    private RecyclerView recyclerView;
    private Button sendButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Analytics.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Reply");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = BundleFactory.create("item_id", "id", "item_name", "reply_activity");
        params.putString("content_type", "activity");
        // Logs a select_content analytics event marking that this reply screen was opened.
        mFirebaseAnalytics.logEvent("select_content", params);

        sendButton = findViewById(R.id.btn_comment);
        commentInput = findViewById(R.id.et_comment);
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CommentAdapter(this, comments);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // getStringExtra returns null when an extra is missing, and these values are passed into
        // the requests unchanged.
        commentId = getIntent().getStringExtra("commentId");
        videoId = getIntent().getStringExtra("videoId");
        requestUrl = new BlogLinks().getAllReplayUrl() + "&&id=" + commentId;

        sendButton.setOnClickListener(this::onSubmitClick);
        loadComments();
    }

    private void sendComment(String comment) {
        String token = PreferenceUtils.getStoredSession(this);
        ApiService apiService = ApiClient.getRetrofitInstance(this)
                .create(ApiService.class);
        // Sends the reply text together with the session token, the video id and the parent
        // commentId.
        Call<ApiResponse> call = apiService.postComment(
            AppConfig.nativeKey,
            videoId,
            token,
            comment,
            commentId);
        // The call runs off the main thread, and Retrofit on Android delivers these callbacks on
        // the main thread, so they can update views directly.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(
                    Call<ApiResponse> call, Response<ApiResponse> response) {
                // A reply with no body, such as a 401, is taken as a failed post.
                if (response.body() == null) {
                    // Passes a null throwable, which onFailure ignores, so the user sees the same
                    // no-internet toast as for a network error.
                    onFailure(call, null);
                    return;
                }
                if (response.body().getStatus().equals("success")) {
                    // Clearing before loadComments keeps earlier replies from being appended a
                    // second time after the reload.
                    recyclerView.removeAllViews();
                    comments.clear();
                    loadComments();
                    // The input is emptied only on success, so text from a rejected post stays in
                    // place for another try.
                    commentInput.setText("");
                    new ToastHelper(ReplyActivity.this).showToast(response.body().getMessage());
                } else {
                    new ToastHelper(ReplyActivity.this).showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Every failure reaching here, whether from the network or from an empty response,
                // shows this one message.
                new ToastHelper(ReplyActivity.this).showToast(getString(R.string.no_internet));
            }
        });
    }

    private void loadComments() {
        ApiService apiService = ApiClient.getRetrofitInstance(this)
                .create(ApiService.class);
        Call<List<Comment>> call = apiService.fetchComments(
            AppConfig.nativeKey, commentId);
        call.enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(
                    Call<List<Comment>> call, Response<List<Comment>> response) {
                // Only a 200 adds replies; other codes and failures leave the list as it was, with
                // no message to the user.
                if (response.code() == 200) {
                    comments.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
            }
        });
    }

    private void onSubmitClick(View view) {
        // Only an exactly empty input is rejected; text made only of spaces is still sent.
        if (commentInput.getText().toString().equals("")) {
            new ToastHelper(this).showToast(getString(R.string.comment_empty));
        } else {
            sendComment(commentInput.getText().toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pressing the toolbar up arrow closes the screen; the item is then still passed on to
            // the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
