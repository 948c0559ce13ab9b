-- One person's address: persondetailsid (person id) -> one row of the permanent address (houseno,
-- street, locality, pincode, landmark_one, landmark_two, totalno), the current one (the same keys
-- ending in _currentaddr), isaddr_same, resident_india, homecountry (its name), homecountryaddr,
-- all as entered, and message "success"; no address yet: an empty array.
SELECT COALESCE(a.houseno, '') AS houseno, COALESCE(a.street, '') AS street, COALESCE(a.locality, '') AS locality,
       COALESCE(a.pincode, '') AS pincode, COALESCE(a.landmark_one, '') AS landmark_one,
       COALESCE(a.landmark_two, '') AS landmark_two, COALESCE(a.totalno, '') AS totalno,
       COALESCE(a.houseno_currentaddr, '') AS houseno_currentaddr, COALESCE(a.street_currentaddr, '') AS street_currentaddr,
       COALESCE(a.locality_currentaddr, '') AS locality_currentaddr, COALESCE(a.pincode_currentaddr, '') AS pincode_currentaddr,
       COALESCE(a.landmark_one_currentaddr, '') AS landmark_one_currentaddr,
       COALESCE(a.landmark_two_currentaddr, '') AS landmark_two_currentaddr,
       COALESCE(a.totalno_currentaddr, '') AS totalno_currentaddr,
       COALESCE(a.isaddr_same, '') AS isaddr_same, COALESCE(a.resident_india, '') AS resident_india,
       COALESCE(c.label, a.homecountry, '') AS homecountry, COALESCE(a.homecountryaddr, '') AS homecountryaddr,
       'success' AS message
  FROM person_address a
  LEFT JOIN country_mst c ON c.code = a.homecountry
 WHERE CAST(a.person_id AS VARCHAR) = :persondetailsid;
