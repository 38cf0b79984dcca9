/*
 * Pages through four content categories from the repository, one page per refresh call, and
 * publishes each page to that category's LiveData. Each category has its own page counter,
 * starting at 0, and its own limit, starting at 20. Each successful response replaces the limit
 * with its pagination total. A refresh method passes the counter and limit to a private loader,
 * which sets the shared loading flag and enqueues the request. On success the loader posts the
 * page and moves the counter on; failures go to errorMessage. cycleCategory steps through the
 * categories in turn.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tallavex.free.emoji.smiley.sticker.love.app.SingleLiveEvent;
import tallavex.free.emoji.smiley.sticker.love.app.models.response.ApiResponse;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

public final class PagedContentViewModel extends ViewModel {
    private int emojiMaxPage;
    /**
     * Next emoji page to request. It moves on only after a successful response, so a failed page
     * is asked for again on the next refresh.
     */
    private int emojiPage;
    private MutableLiveData<ArrayList<ApiResponse.Datum>> emojis;
    private int gifMaxPage;
    private int gifPage;
    private MutableLiveData<ArrayList<ApiResponse.Datum>> gifs;
    /**
     * One flag for all four categories. It is set true when a request starts and false when any
     * response or failure comes back.
     */
    private final MutableLiveData<Boolean> loading;
    /**
     * Holds the failure message, or the HTTP status message when a response is unsuccessful.
     */
    private final SingleLiveEvent<String> errorMessage;
    private final AdSettingsViewModel repository;
    private int stickerMaxPage;
    private int stickerPage;
    private MutableLiveData<ArrayList<ApiResponse.Datum>> stickers;
    private int textMaxPage;
    private int textPage;
    private MutableLiveData<ArrayList<ApiResponse.Datum>> texts;
    private int categoryIndex;
    /**
     * Job cancelled in onCleared when the ViewModel is discarded.
     */
    private final CompletableJob pageRepository;

    public PagedContentViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
        this.textMaxPage = 20;
        this.stickerMaxPage = 20;
        this.emojiMaxPage = 20;
        this.gifMaxPage = 20;
        this.pageRepository = JobKt.Job(null);
        this.gifs = new MutableLiveData<>();
        this.stickers = new MutableLiveData<>();
        this.texts = new MutableLiveData<>();
        this.emojis = new MutableLiveData<>();
        this.loading = new MutableLiveData<>();
        this.errorMessage = new SingleLiveEvent<>();
    }

    private final void loadEmojis(int currentPage, int maxPage) {
        // Example: with page 0 and limit 20, loading becomes true and page 0 is requested. A
        // response with totalCount 3 sets the limit to 3 and the page to 1. Once pages 1 and 2
        // succeed, the next call finds 3 >= 3 and stops.
        this.loading.setValue(currentPage < maxPage);
        // Once the limit is reached, no request is made and loading is off.
        if (currentPage >= maxPage)
            return;
        this.repository.fetchEmojis(currentPage, new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                errorMessage.setValue(throwable.getMessage());
                loading.setValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                loading.setValue(Boolean.FALSE);
                ApiResponse apiResponse = response.body();
                // A null body or a non-2xx status counts as failure and leaves the counter where
                // it was.
                if (response.isSuccessful() && apiResponse != null) {
                    ArrayList<ApiResponse.Datum> data = apiResponse.getData();
                    if (data != null)
                        getEmojisMutable().postValue(data);
                    ApiResponse.Pagination pagination = apiResponse.getPagination();
                    // A missing pagination or totalCount keeps the previous limit.
                    if (!(pagination == null || pagination.getTotalCount() == null)) {
                        PagedContentViewModel pagedContentViewModel = PagedContentViewModel.this;
                        Integer totalCount = pagination.getTotalCount();
                        pagedContentViewModel.emojiMaxPage = totalCount;
                    }
                    // The counter moves here, not before the request, so calling refresh again
                    // before the response arrives asks for the same page again.
                    emojiPage++;
                } else {
                    errorMessage.setValue(response.message());
                }
            }
        });
    }

    /**
     * Same flow as loadEmojis, with results posted to gifs and counted by gifPage and gifMaxPage.
     */
    private final void loadGifs(int currentPage, int maxPage) {
        this.loading.setValue(currentPage < maxPage);
        if (currentPage >= maxPage)
            return;
        this.repository.fetchTexts(currentPage, new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                errorMessage.setValue(throwable.getMessage());
                loading.setValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                loading.setValue(Boolean.FALSE);
                ApiResponse apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    ArrayList<ApiResponse.Datum> data = apiResponse.getData();
                    if (data != null)
                        getGifsMutable().postValue(data);
                    ApiResponse.Pagination pagination = apiResponse.getPagination();
                    if (pagination != null && pagination.getTotalCount() != null) {
                        PagedContentViewModel pagedContentViewModel = PagedContentViewModel.this;
                        Integer totalCount = pagination.getTotalCount();
                        pagedContentViewModel.gifMaxPage = totalCount;
                    }
                    gifPage++;
                } else {
                    errorMessage.setValue(response.message());
                }


            }
        });
    }

    /**
     * Same flow as loadEmojis for texts, plus logging of the counters and the data each response
     * brings.
     */
    private final void loadTexts(int currentPage, int maxPage) {
        this.loading.setValue(currentPage < maxPage);
        if (currentPage >= maxPage)
            return;
        Log.d("api_response", "TextSentPageNo CurrentPage = " + this.textPage + "  MaxPage= " + this.textMaxPage + " \n");
        this.repository.fetchTexts(currentPage, new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                errorMessage.setValue(throwable.getMessage());
                loading.setValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                loading.setValue(Boolean.FALSE);
                ApiResponse apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    ArrayList<ApiResponse.Datum> data = apiResponse.getData();
                    if (data != null)
                        getTextsMutable().postValue(data);
                    ApiResponse.Pagination pagination = apiResponse.getPagination();
                    if (!(pagination == null || pagination.getTotalCount() == null)) {
                        PagedContentViewModel pagedContentViewModel = PagedContentViewModel.this;
                        Integer totalCount = pagination.getTotalCount();
                        pagedContentViewModel.textMaxPage = totalCount;
                    }
                    textPage++;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Text CurrentPage = ");
                    stringBuilder.append(PagedContentViewModel.this.textPage);
                    stringBuilder.append("  MaxPage= ");
                    stringBuilder.append(PagedContentViewModel.this.textMaxPage);
                    stringBuilder.append(" \n ");
                    stringBuilder.append(data);
                    Log.d("api_response", stringBuilder.toString());
                } else {
                    Log.d("api_response", "api_response erro ".concat(String.valueOf(response.message())));
                    errorMessage.setValue(response.message());
                }
            }
        });
    }

    /**
     * Same flow as loadEmojis, counted by stickerPage and stickerMaxPage and posted to stickers.
     */
    private final void loadStickers(int currentPage, int maxPage) {
        this.loading.setValue(currentPage < maxPage);
        if (currentPage >= maxPage)
            return;
        this.repository.fetchStickers(currentPage, new Callback<ApiResponse>() {
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                errorMessage.setValue(throwable.getMessage());
                loading.setValue(Boolean.FALSE);
            }

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                loading.setValue(Boolean.FALSE);
                ApiResponse apiResponse = response.body();
                if (response.isSuccessful() && apiResponse != null) {
                    ArrayList<ApiResponse.Datum> data = apiResponse.getData();
                    if (data != null)
                        getStickersMutable().postValue(data);
                    ApiResponse.Pagination pagination = apiResponse.getPagination();
                    if (!(pagination == null || pagination.getTotalCount() == null)) {
                        PagedContentViewModel pagedContentViewModel = PagedContentViewModel.this;
                        Integer totalCount = pagination.getTotalCount();
                        pagedContentViewModel.stickerMaxPage = totalCount;
                    }
                    stickerPage++;
                } else {
                    errorMessage.setValue(response.message());
                }
            }
        });
    }

    /**
     * Reads the counter and limit at call time, so the decision to skip uses the values left by
     * the last completed response.
     */
    public final void refreshGifs() {
        Log.d("api_response", "GIF CurrentPage = " + this.gifPage + "  MaxPage= " + this.gifMaxPage);
        loadGifs(this.gifPage, this.gifMaxPage);
    }

    public final void refreshEmojis() {
        Log.d("api_response", "Emoji CurrentPage = " + this.emojiPage + "  MaxPage= " + this.emojiMaxPage);
        loadEmojis(this.emojiPage, this.emojiMaxPage);
    }


    public final void refreshStickers() {
        Log.d("api_response", "Sticker CurrentPage = " + this.stickerPage + "  MaxPage= " + this.stickerMaxPage);
        loadStickers(this.stickerPage, this.stickerMaxPage);
    }

    // Loads the next category on each call: texts, stickers, gifs, emojis, then starts over
    public final void cycleCategory() {
        // The index starts at 0 and wraps back to 0 after the increment, so it stays within 0 to
        // 3; the else branch sends any other value to texts. Example: index 3 loads emojis,
        // becomes 4, then resets to 0, so the next call loads texts. The index moves on even when
        // the chosen category is at its limit or its request fails.
        Log.d("api_response", "Text CurrentPage = " + this.textPage + "  MaxPage= " + this.textMaxPage);
        int index = this.categoryIndex;
        if (index == 0) {
            refreshTexts();
        } else if (index == 1) {
            refreshStickers();
        } else if (index == 2) {
            refreshGifs();
        } else if (index == 3) {
            refreshEmojis();
        } else
            refreshTexts();
        Log.d("api_response", "Position " + this.categoryIndex);
        categoryIndex++;
        if (this.categoryIndex > 3)
            this.categoryIndex = 0;
    }

    public final void refreshTexts() {
        loadTexts(this.textPage, this.textMaxPage);
    }

    /**
     * Passes one of the repository's Boolean LiveData objects through unchanged.
     */
    public final MutableLiveData<Boolean> getRepositoryStatus() {
        return this.repository.getNativeInsideGifListTypeFb();
    }

    /**
     * Read-only view of the same object that the callbacks update through getStickersMutable.
     */
    public final LiveData<ArrayList<ApiResponse.Datum>> getStickers() {
        return this.stickers;
    }

    public final LiveData<ArrayList<ApiResponse.Datum>> getTexts() {
        return this.texts;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling with null uses the default cancellation cause for the job.
        this.pageRepository.cancel(null);
    }

    public final LiveData<ArrayList<ApiResponse.Datum>> getEmojis() {
        return this.emojis;
    }

    /**
     * Mutable handles that the response callbacks post pages through. Whatever is posted here also
     * reaches observers of the read-only getters.
     */
    public final MutableLiveData<ArrayList<ApiResponse.Datum>> getEmojisMutable() {
        return this.emojis;
    }

    public final MutableLiveData<ArrayList<ApiResponse.Datum>> getGifsMutable() {
        return this.gifs;
    }

    /**
     * Observers get the throwable's message on a network failure, or the HTTP status message on an
     * unsuccessful response. A throwable without a message yields null.
     */
    public final SingleLiveEvent<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final MutableLiveData<ArrayList<ApiResponse.Datum>> getStickersMutable() {
        return this.stickers;
    }

    public final MutableLiveData<ArrayList<ApiResponse.Datum>> getTextsMutable() {
        return this.texts;
    }

    public final LiveData<ArrayList<ApiResponse.Datum>> getGifs() {
        return this.gifs;
    }
}
