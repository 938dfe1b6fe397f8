package calvidex;

/**
 * Starts the program: the main frame does the first-run settings, the connection and the rest.
 */
public class Main {
  public Main() {
    jamblast5framemain frame = new jamblast5framemain();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }

  public static void main(String[] args) {
    new Main();
  }
}
