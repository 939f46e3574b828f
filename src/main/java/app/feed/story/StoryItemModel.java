/*
 * Immutable value holding a story with its id and placeholder text; equality, hashing and text
 * form cover id, story and textPlaceholder.
 */
package app.feed.story;

import feed.Story;

public final class StoryItemModel {
   public final String id;
   public final Story story;
   public final String textPlaceholder;
   /** The name the selected-story observer reads the story by. */
   public final Story content;

   public StoryItemModel(String id, Story story, String textPlaceholder) {
      this.id = id;
      this.story = story;
      this.textPlaceholder = textPlaceholder;
      // content always refers to the same Story as story, so leaving it out of equals and hashCode
      // keeps them consistent.
      this.content = story;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoryItemModel)) {
         return false;
      } else {
         StoryItemModel model = (StoryItemModel)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, model.id)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.story, model.story)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.textPlaceholder, model.textPlaceholder);
         }
      }
   }

   @Override
   public int hashCode() {
      // Computes (id.hashCode() * 31 + story.hashCode()) * 31 + textPlaceholder.hashCode(); every
      // field is dereferenced, so all three must be non-null to hash.
      return this.textPlaceholder.hashCode() + (this.story.hashCode() + this.id.hashCode() * 31) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("StoryItemModel(id=");
      builder.append(this.id);
      builder.append(", story=");
      builder.append(this.story);
      builder.append(", textPlaceholder=");
      return builder.append(this.textPlaceholder).append(')').toString();
   }
}
