/*
 * Five stateless UI effects that the view model posts and ShareEffectObserver turns into actions.
 * None of them overrides equals, so the observer matches only the INSTANCE singletons; post those,
 * not new objects.
 */
package app.videoresult.flow;

public abstract class ShareUiEffect {
  public ShareUiEffect(){}

  public static final class Idle extends ShareUiEffect {
    public static final Idle INSTANCE = new Idle();
    public Idle(){
    }
  }

  public static final class Started extends ShareUiEffect {
    public static final Started INSTANCE = new Started();
    public Started(){
    }
  }

  public static final class Done extends ShareUiEffect {
    public static final Done INSTANCE = new Done();
    public Done(){
    }
  }

  public static final class Failed extends ShareUiEffect {
    public static final Failed INSTANCE = new Failed();
    public Failed(){
    }
  }

  public static final class Cancelled extends ShareUiEffect {
    public static final Cancelled INSTANCE = new Cancelled();
    public Cancelled(){
    }
  }
}
