package app.feed.story;

import feed.Story;
import util.StringBuilderUtil;

/**
 * Value holder for one story entry; equals and hashCode cover id, story and textPlaceholder.
 */
public final class StoryItemModel {
   public final String id;
   public final Story story;
   public final String textPlaceholder;

   public StoryItemModel(String id, Story story, String textPlaceholder) {
      this.id = id;
      this.story = story;
      this.textPlaceholder = textPlaceholder;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StoryItemModel)) {
         return false;
      } else {
         StoryItemModel model = (StoryItemModel)other;
         if (!m3.a_2.c(this.id, model.id)) {
            return false;
         } else if (!m3.a_2.c(this.story, model.story)) {
            return false;
         } else {
            return m3.a_2.c(this.textPlaceholder, model.textPlaceholder);
         }
      }
   }

   @Override
   public int hashCode() {
      // Hashes in the same field order that equals compares, with factor 31; a null field throws
      // NullPointerException here.
      return this.textPlaceholder.hashCode() + (this.story.hashCode() + this.id.hashCode() * 31) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = android.support.v4.media.b_2.a("StoryItemModel(id=");
      builder.append(this.id);
      builder.append(", story=");
      builder.append(this.story);
      builder.append(", textPlaceholder=");
      return StringBuilderUtil.appendAndClose(builder, this.textPlaceholder, ')');
   }
}
