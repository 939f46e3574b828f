/*
 * Holds post screen state: injected PostsApi, PostsRepository, PostMapper and PostsDataSource,
 * paging fields, and three LiveData streams (posts, state, events), each backed by a mutable
 * instance. updatePostList rebuilds postList from a given list and the data source's set. Two
 * PostViewModelObserver instances are built against this model, told apart by the index 0 or 1.
 */
package com.velbero.app.feature.feed.ui.post;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import api.PostsApi;

import collections.CollectionsKt;
import collections.EmptyList;

import coroutines.Job;

import data.PostsDataSourceImpl;

import feed.FeedItem;

import host.HostSource;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import livedata.StateLiveData;

import logging.Logger;

import mapping.PostMapper;
import mapping.SetBasedOrder;
import mapping.SetWrapper;

import posts.PostsDataSource;
import posts.PostsRepository;

import properties.NotNullVar;
import properties.ReadWriteProperty;

import reflect.KProperty;

import runtime.DefaultConstructorMarker;
import runtime.MutablePropertyReference1Impl;
import runtime.Reflection;

import state.PostEvent;
import state.PostSource;
import state.PostState;
import state.PostViewModelObserver;

public final class PostViewModel extends ViewModel {
    /**
     * One property reference, for whatsNewMode, backed by whatsNewModeDelegate; index 0 is the
     * only slot.
     */
    public static final KProperty[] propertyDelegates;

    static {
        KProperty[] properties = new KProperty[1];

        MutablePropertyReference1Impl whatsNewModeProperty = new MutablePropertyReference1Impl(PostViewModel.class, "whatsNewMode", "getWhatsNewMode()Z", 0);
        Objects.requireNonNull(Reflection.a);
        properties[0] = whatsNewModeProperty;
        propertyDelegates = properties;
    }

    public static final Companion Companion = new Companion(null);
    public static final Logger logger = Logger.Companion.create$default(Logger.Companion, null, 1);

    public String currentKey;
    public int page;
    public int total;
    public Job job;
    public final PostsApi postsApi;
    public final PostsRepository postsRepository;
    public final PostMapper mapper;
    public final PostsDataSource dataSource;
    public final ReadWriteProperty whatsNewModeDelegate = new NotNullVar<>();

    public final MutableLiveData<List<FeedItem.Post>> mutablePosts = new MutableLiveData<>();
    /**
     * posts, state and events are the same objects as their mutable counterparts, typed as
     * LiveData so callers are handed a read-only view.
     */
    public final LiveData<List<FeedItem.Post>> posts = mutablePosts;
    public final StateLiveData<PostState> mutableState = new StateLiveData<PostState>(null, 1);
    public final LiveData<PostState> state = mutableState;
    public final StateLiveData<PostEvent> mutableEvents = new StateLiveData<PostEvent>(null, 1);
    public final LiveData<PostEvent> events = mutableEvents;
    /**
     * Starts as EmptyList.a so readers never see null before updatePostList runs.
     */
    public List<FeedItem.Post> postList = EmptyList.a;
    public boolean firstLoad;
    public final Observer<PostSource.Update> sourceObserver;
    public final Observer<HostSource.Update> hostObserver;

    public PostViewModel(PostsApi postsAPI,
                         PostsRepository postsRepository,
                         PostMapper mapper,
                         PostsDataSource dataSource) {

        this.postsApi = postsAPI;
        this.postsRepository = postsRepository;
        this.mapper = mapper;
        this.dataSource = dataSource;
        this.firstLoad = true;
        // Both observers capture this model; the second argument, 0 or 1, is the only thing that
        // tells them apart.
        this.sourceObserver = new PostViewModelObserver(this, 0);
        this.hostObserver = new PostViewModelObserver(this, 1);
    }

    // Rebuilds the post list against the set provided by the data source
    public static final void updatePostList(PostViewModel model, List list) {
        // The cast assumes dataSource is a PostsDataSourceImpl; any other PostsDataSource
        // implementation throws ClassCastException.
        Set set = ((PostsDataSourceImpl) model.dataSource).getSet();
        SetWrapper setWrapper = new SetWrapper<>(set);
        // The set is used twice, once wrapped in SetWrapper and once raw, to build the
        // SetBasedOrder passed with list to CollectionsKt.V. Only postList is replaced, so
        // observers of posts are not notified by this method.
        model.postList = CollectionsKt.V(list, new SetBasedOrder<>(setWrapper, set));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
