-- All persons registered by the nodal officer whose user name is userid. Rows of ID, Name, Phone,
-- "Status Code" and Status, the current address (houseno, street, locality, landmark_one) and its
-- village as "current location"; none: an empty array.
SELECT CAST(p.id AS VARCHAR) AS "ID", COALESCE(p.personname, '') AS "Name", COALESCE(p.contactno, '') AS "Phone",
       p.status_code AS "Status Code", t.label AS "Status",
       COALESCE(a.houseno_currentaddr, '') AS houseno, COALESCE(a.street_currentaddr, '') AS street,
       COALESCE(a.locality_currentaddr, '') AS locality, COALESCE(a.landmark_one_currentaddr, '') AS landmark_one,
       COALESCE(a.village_currentaddr, '') AS "current location"
  FROM person p
  JOIN officer n ON n.id = p.officer_id
  JOIN today_status_mst t ON t.code = p.status_code
  LEFT JOIN person_address a ON a.person_id = p.id
 WHERE n.user_name = :userid
 ORDER BY p.personname, p.id;
