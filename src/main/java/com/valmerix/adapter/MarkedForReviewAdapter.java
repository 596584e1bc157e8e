/*
 * Shows the questions a user marked for review, one RecyclerView row each, rendering the question
 * with its lettered options and the solution as HTML in two WebViews. Option colours come from the
 * stored user answer, the question state and the correct answer, while text and background colours
 * come from app colour resources converted to hex strings. Each row's discuss button asks the
 * server to open a forum thread for the question. Its remove button goes through
 * MarkForReviewClickListener and MarkForReviewCallback, which edit the questions list and notify
 * this adapter. If the row layout cannot be inflated, a fallback row offers the WebView package's
 * store page.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;

import java.util.ArrayList;

public class MarkedForReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * session, questions and context are package-private so MarkForReviewClickListener and
     * MarkForReviewCallback can use them; the callback removes items from questions directly.
     */
    final UserSession session;
    final ArrayList<Question> questions;
    final Context context;
    private final String whiteHex;
    private final String blackHex;

    public MarkedForReviewAdapter(Context context, ArrayList<Question> questions) {
        this.context = context;
        this.questions = questions;
        session = new UserSession(context);
        // Masking with 0x00ffffff drops the alpha byte so the value fits CSS; toHexString does not
        // pad, so a colour whose RGB part is zero becomes "#0", which the later "#0;" to "#000;"
        // replacements widen.
        blackHex = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.pure_black) & 0x00ffffff);
        whiteHex = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.white) & 0x00ffffff);
    }

    @Override
    public int getItemViewType(int position) {
        // Always returns the default type, so onCreateViewHolder receives the same viewType for
        // every row.
        return super.getItemViewType(position);
    }

    public Question getItem(int position) {
        return questions.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MarkedQuestionViewHolder) {
            Question question = getItem(position);
            // The quiz name shows only when the question has one and is hidden otherwise, so a
            // recycled row does not keep an earlier name.
            if(!TextUtils.isEmpty(question.getqName())){
                ((MarkedQuestionViewHolder)holder).quizNameText.setVisibility(View.VISIBLE);
                ((MarkedQuestionViewHolder)holder).quizNameText.setText(question.getqName());
            }else {
                ((MarkedQuestionViewHolder)holder).quizNameText.setVisibility(View.GONE);
            }

            //choose color: the user's choice takes the colour of its result, the correct answer is green
            String colorA = blackHex;
            // Every option starts at blackHex; the steps below only ever raise an option to a
            // result colour.
            String colorB = blackHex;
            String colorC = blackHex;
            String colorD = blackHex;
            String colorE = blackHex;

            // A null user answer becomes empty, which matches no letter and leaves every option at
            // blackHex.
            String userAns = (question.getUserAnswer() == null) ? "" : question.getUserAnswer();
            // State 5 gets the same colour as the correct answer, state 55 gets a second colour,
            // and any other state leaves the chosen option at blackHex.
            String selectedColor = question.getState() == 5 ? "#08BD80"
                    : question.getState() == 55 ? "#EB5757" : blackHex;
            // Only the first matching letter, checked from A to E in either case, is coloured: for
            // a user answer of "ac" only option a gets selectedColor.
            if(userAns.contains("A") || userAns.contains("a")){
                colorA = selectedColor;
            } else if(userAns.contains("B") || userAns.contains("b")){
                colorB = selectedColor;
            }else if(userAns.contains("C") || userAns.contains("c")){
                colorC = selectedColor;
            }else if(userAns.contains("D") || userAns.contains("d")){
                colorD = selectedColor;
            }else if(userAns.contains("E") || userAns.contains("e")){
                colorE = selectedColor;
            }

            // Each letter in the correct answer is marked, and this runs after the user colours,
            // so the correct colour wins. With user answer "b", state 55 and answer "c", b keeps
            // the state colour and c turns green; with answer "b", b turns green. getAnswer must
            // be non-null here.
            String answer = question.getAnswer();
            if(answer.contains("A") || answer.contains("a")){
                colorA = "#08BD80";
            }
            if(answer.contains("B") || answer.contains("b")){
                colorB = "#08BD80";
            }
            if(answer.contains("C") || answer.contains("c")){
                colorC = "#08BD80";
            }
            if(answer.contains("D") || answer.contains("d")){
                colorD = "#08BD80";
            }
            if(answer.contains("E") || answer.contains("e")){
                colorE = "#08BD80";
            }

            // The inline style fixes body text and background to the theme colours so the WebView
            // does not use its own defaults.
            String html = "<style> body {color: " + blackHex + "; background-color: " + whiteHex + ";}</style>";
            html += " <b style='line-height: 1.5'>" + question.getQues() + "</b>";

            if(!TextUtils.isEmpty(question.getA())) {
                // An option that holds an image and has a non-default colour is boxed in that
                // colour, because a CSS text colour does not tint an image; every other option is
                // coloured as text.
                if (question.getA().contains("<img") && !colorA.equalsIgnoreCase(blackHex)) {
                    html += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorA + ";'>a. &nbsp;" +
                            question.getA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                } else {
                    html += "<p style='margin-left: 5px; color:" + colorA + "'>a. &nbsp;" +
                            question.getA().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
            }

            // Options b to e follow the same rule as a; an empty or null option is left out of the
            // HTML entirely.
            if(!TextUtils.isEmpty(question.getB())) {
                if (question.getB().contains("<img") && !colorB.equalsIgnoreCase(blackHex)) {
                    html += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorB + ";'>b. &nbsp;" +
                            question.getB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                } else {
                    html += "<p style='margin-left: 5px; color:" + colorB + "'>b. &nbsp;" +
                            question.getB().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
            }

            if(!TextUtils.isEmpty(question.getC())) {
                if (question.getC().contains("<img") && !colorC.equalsIgnoreCase(blackHex)) {
                    html += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorC + ";'>c. &nbsp;" +
                            question.getC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                } else {
                    html += "<p style='margin-left: 5px; color:" + colorC + "'>c. &nbsp;" +
                            question.getC().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
            }

            if(!TextUtils.isEmpty(question.getD())) {
                if (question.getD().contains("<img") && !colorD.equalsIgnoreCase(blackHex)) {
                    html += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorD + ";'>d. &nbsp;" +
                            question.getD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                } else {
                    html += "<p style='margin-left: 5px; color:" + colorD + "'>d. &nbsp;" +
                            question.getD().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
            }

            if(!TextUtils.isEmpty(question.getE())) {
                if (question.getE().contains("<img") && !colorE.equalsIgnoreCase(blackHex)) {
                    html += "<p style='border:1px; border-style:solid; padding: 1em; border-color:" + colorE + ";'>e. &nbsp;" +
                            question.getE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                } else {
                    html += "<p style='margin-left: 5px; color:" + colorE + "'>e. &nbsp;" +
                            question.getE().replaceAll("</*p.*?>", "").replaceAll("\n", "") + "</p>";
                }
            }
            html = "<link rel='stylesheet' type='text/css' href='solution.css' />" +
                    html.replace("<img ", "<img style='max-width: 100%' ");
            html = html.replaceAll("\"", "\"")
                    .replaceAll("#0;", "#000;");

            ((MarkedQuestionViewHolder) holder).questionWebView.loadDataWithBaseURL("file:///android_asset/",
                            html, "text/html; charset=utf-8", "UTF-8", null);

            // The solution and its heading show only when a solution exists and are hidden
            // otherwise, so recycled rows do not keep an earlier solution.
            if (!TextUtils.isEmpty(question.getSol())) {
                String solution = question.getSol();
                solution = solution.replace("<img ", "<img style='max-width: 100%' ");
                solution = solution.replaceAll("\"", "\"");
                // The solution gets the same stylesheet, theme colours and image width cap as the
                // question, plus a 1.5 line height for its paragraphs.
                solution = "<link rel='stylesheet' type='text/css' href='solution.css' />" +
                        "<style> p {\n" +
                        "  line-height: 1.5;\n" +
                        "} body {color: " + blackHex + "; background-color: " + whiteHex + ";}</style>"+ solution;
                ((MarkedQuestionViewHolder) holder).solutionWebView
                        .loadDataWithBaseURL("file:///android_asset/",
                                solution.replace("#0;","#000;"), "text/html; charset=utf-8",
                                "UTF-8", "");
                ((MarkedQuestionViewHolder) holder).solutionWebView.setVisibility(View.VISIBLE);
                ((MarkedQuestionViewHolder) holder).solutionText.setVisibility(View.VISIBLE);
            } else {
                ((MarkedQuestionViewHolder) holder).solutionText.setVisibility(View.GONE);
                ((MarkedQuestionViewHolder) holder).solutionWebView.setVisibility(View.GONE);
            }

            ((MarkedQuestionViewHolder) holder).discussButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the question's quiz id and question id with the session token; what
                    // the user sees depends on the reply.
                    CommonParams commonParams = new CommonParams.Builder()
                            .add("token", session.getToken())
                            .add("apiKey", "YOUR_API_KEY")
                            .add("QuizId", question.getQuizId())
                            .add("QuestionId", question.getId())
                            .build();
                    RestClient.getNewApiInterface().discussQuestion(commonParams.getMap())
                            .enqueue(new ResponseResolver<StatusMessage>((Activity) context, true,
                                    true, "Forum_DiscussQuestion", commonParams.toString()) {
                                @Override
                                public void success(final StatusMessage statusMessage) {
                                    // A blocked reply whose message contains "href" opens the
                                    // first link in it; any other blocked message is shown in a
                                    // dialog whose OK button does nothing more.
                                    if (statusMessage.isBlocked()) {
                                        final String message = statusMessage.getMessage();
                                        if (!TextUtils.isEmpty(message) && message.contains("href")) {
                                            try {
                                                AppUtils.openFirstLink(message, (Activity) context);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                // Opening the link can fail on malformed message
                                                // HTML, so the error is caught and the user only
                                                // sees a short toast.
                                                Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            CommonDialog.getInstance((Activity)
                                                    context).showDialog(null, statusMessage.getMessage(), "OK",
                                                    true, new CommonDialog.CommonDialogCallback() {
                                                        @Override
                                                        public void onButtonClick() {
                                                        }
                                                    });
                                        }

                                    } else if (!TextUtils.isEmpty(statusMessage.getForumId())) {
                                        // When the reply is not blocked and carries a forum id, a
                                        // dialog offers to open that thread; without a forum id
                                        // nothing is shown.
                                        CommonDialog2.getInstance((Activity) context).showDialog(null, context.getString(R.string.discuss_test_que_success),
                                                context.getString(R.string.view), context.getString(R.string.cancel),
                                                false, new CommonDialog2.DialogListener() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                        CourseNavigator.openForum(context,
                                                                statusMessage.getForumId(), false);
                                                    }

                                                    @Override
                                                    public void onNegativeClick() {

                                                    }
                                                });
                                    }
                                }

                                // This override adds no handling of its own for a failed discuss
                                // request.
                                @Override
                                public void failure(APIError error) {

                                }
                            });
                }
            });

            ((MarkedQuestionViewHolder) holder).removeButton.setOnClickListener(new MarkForReviewClickListener(this, question, holder));

            // The statement text appears only under the last row, for example at position 4 when
            // there are 5 questions.
            if(position == (questions.size()-1)){
                ((MarkedQuestionViewHolder) holder).statementText.setVisibility(View.VISIBLE);
            } else {
                ((MarkedQuestionViewHolder) holder).statementText.setVisibility(View.GONE);
            }
        }
        else if(holder instanceof SolutionNoWebViewHolder){
            ((SolutionNoWebViewHolder) holder).okayCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fallback row's button opens the store listing of the system WebView
                    // package, starting it only if resolveActivity finds an app that can handle
                    // the link.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        PackageManager pm = context.getPackageManager();
                        String url = "https://play.google.com/store/apps/details?id=com.google.android.webview";
                        intent.setData(Uri.parse(url));
                        if (intent.resolveActivity(pm) != null) {
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception here closes the hosting Activity; the cast means context
                        // must be an Activity.
                        e.printStackTrace();
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // viewType is not consulted; every row first tries the WebView layout.
        try {
            v = LayoutInflater.from(context).inflate(R.layout.item_view_marked_for_review, parent, false);
            return new MarkedQuestionViewHolder(v);
        }catch (Exception e){
            // fall back to a layout without WebView when the WebView cannot be inflated
            v = LayoutInflater.from(context).inflate(R.layout.item_view_solution_no_webview, parent,
                    false);
            // Fallback rows are bound only with the okay-card click, so they show no question
            // content.
            return new SolutionNoWebViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown instead of throwing.
        return questions == null ? 0 : questions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever a question above is removed.
        return position;
    }

    /**
     * Looks up each view once when the row is created, so every later bind reuses the same
     * references.
     */
    static class MarkedQuestionViewHolder extends RecyclerView.ViewHolder{
        private WebView questionWebView, solutionWebView;
        private Button discussButton, removeButton;
        private TextView solutionText, quizNameText;
        private TextView statementText;
        public MarkedQuestionViewHolder(View itemView) {
            super(itemView);
            questionWebView = itemView.findViewById(R.id.wvQuestion);
            discussButton = itemView.findViewById(R.id.btnDiscuss);
            removeButton = itemView.findViewById(R.id.btnRemove);
            solutionWebView = itemView.findViewById(R.id.wvSolution);
            solutionText = itemView.findViewById(R.id.tvSolution);
            quizNameText = itemView.findViewById(R.id.tvQuizName);
            statementText = itemView.findViewById(R.id.tvMarkedForReviewStatement);
        }
    }

    /**
     * Holds the fallback row's only interactive view, the card that opens the WebView store page.
     */
    static class SolutionNoWebViewHolder extends RecyclerView.ViewHolder{
        CardView okayCard;
        public SolutionNoWebViewHolder(View itemView) {
            super(itemView);
            okayCard = itemView.findViewById(R.id.cvOkay);
        }
    }
}
